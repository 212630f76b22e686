/*
 * Binds each Product into a list row showing its brand name, an optional primary name, its cover
 * image and a collection icon. Whether the icon is red or black is worked out on every bind by
 * isCollected, which parses the cached JSON list stored under "Product_colllection" and compares
 * product ids. Tapping the icon first requires authorization, then flips the icon at once and
 * reports the product id to the listener's onRemove or onAdd. The adapter never writes that cache,
 * so on the next bind the icon again comes from the cache, not from the tap.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.listener.OnHandleProductListItemCollectionListener;
import com.r2224779752.jbe.util.ACache;
import com.r2224779752.jbe.util.CommUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 商品列表
 */
public class ProductAdapter extends BaseRcAdapter<Product> {
    /**
     * Set through setOnHandleCollection and may stay null, in which case a tap only flips the
     * icon.
     */
    private OnHandleProductListItemCollectionListener mOnHandleProductListItemCollectionListener;

    public ProductAdapter(Context context, int layoutId, List<Product> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        TextView nameTv = (TextView) holder.findViewById(R.id.nameTv);
        TextView descTv = (TextView) holder.findViewById(R.id.descTv);
        ImageView imageImv = (ImageView) holder.findViewById(R.id.imageImv);
        ImageView collectionImv = (ImageView) holder.findViewById(R.id.collectionImv);

        Product product = mDatas.get(position);
        nameTv.setText(product.getBrandName());
        // A null or empty primary name hides the description, and the else branch restores VISIBLE
        // because a recycled row may have been hidden by an earlier product.
        if (StringUtils.isEmpty(product.getPrimaryName())) {
            descTv.setVisibility(View.GONE);
        } else {
            descTv.setVisibility(View.VISIBLE);
            descTv.setText(product.getPrimaryName());
        }
        CommUtil.loadImage(mContext, product.getCoverImageName(), imageImv);
        // Both icons are set explicitly so that a recycled row never keeps the previous product's
        // red icon.
        if (isCollected(product)) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(R.mipmap.ic_collection_red)
                    .into(collectionImv);
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(R.mipmap.ic_collection_black)
                    .into(collectionImv);
        }
        // A new listener replaces the old one on every bind, and the lambda captures the product
        // bound this time.
        collectionImv.setOnClickListener(v -> {
            if (!CommUtil.isAuthorized()) {
                Toast.makeText(mContext, mContext.getString(R.string.pls_login), Toast.LENGTH_SHORT).show();
                return;
            }

            // Reads the cache again at tap time, so the choice of add or remove follows the cached
            // list, not the state the row was drawn with.
            if (isCollected(product)) {
                Glide.with(mContext)
                        .asBitmap()
                        .load(R.mipmap.ic_collection_black)
                        .into(collectionImv);
                if (null != mOnHandleProductListItemCollectionListener) {
                    mOnHandleProductListItemCollectionListener.onRemove(product.getProductId());
                }
            } else {
                Glide.with(mContext)
                        .asBitmap()
                        .load(R.mipmap.ic_collection_red)
                        .into(collectionImv);
                if (null != mOnHandleProductListItemCollectionListener) {
                    mOnHandleProductListItemCollectionListener.onAdd(product.getProductId());
                }
            }
        });
    }

    /**
     * 判断该商品是否收藏
     */
    private boolean isCollected(Product product) {
        // Reads and fully parses the cached list on each call, once per bind and once per tap; a
        // missing or empty string means the product counts as not collected.
        String jsonArryStr = ACache.get(mContext).getAsString("Product_colllection");
        if (!StringUtils.isEmpty(jsonArryStr)) {
            Type type = new TypeToken<List<Product>>() {
            }.getType();
            List<Product> products = new Gson().fromJson(jsonArryStr, type);
            for (int i = 0; i < products.size(); i++) {
                Product current = products.get(i);
                // Ids are compared with equals, so a cached entry with productId 5 matches a
                // product whose id is 5 and the method returns true.
                if (current.getProductId().equals(product.getProductId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setOnHandleCollection(OnHandleProductListItemCollectionListener listener) {
        this.mOnHandleProductListItemCollectionListener = listener;
    }

}
