/*
 * Binds product-group cards for a recommendation feed. A group with three or more products shows
 * them in a horizontal strip driven by NewProductInRecommendAdapter, with one extra blank entry at
 * the end that opens the whole group. Smaller groups show the cover image instead. The cover image
 * is sized to half its width once layout has run. A tap on the image or title opens the group
 * detail screen, and a tap on a product in the strip opens the product detail screen positioned on
 * that product among the group's ids.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.bean.ProductGroup;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.view.activity.CombinationDetailActivity;
import com.r2224779752.jbe.view.activity.ProductDetailActivity;
import com.r2224779752.jbe.view.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品上新的适配器
 */
public class RecommendNewProductAdapter extends BaseRcAdapter<ProductGroup> {

    public RecommendNewProductAdapter(Context context, int layoutId, List<ProductGroup> mData) {
        super(context, layoutId, mData);
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        final TextView titleTv = (TextView) holder.findViewById(R.id.titleTv);
        final RoundImageView imgImv = (RoundImageView) holder.findViewById(R.id.imgImv);
        RecyclerView productsRcv = (RecyclerView) holder.findViewById(R.id.productsRcv);
        // The measured width is only known after layout, so the height is set from a one-shot
        // listener that unregisters itself before changing params, otherwise its own relayout
        // would call it again; a width of 600 px gives a height of 300.
        imgImv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imgImv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int w = imgImv.getMeasuredWidth();
                int h = w /2;
                ViewGroup.LayoutParams params = imgImv.getLayoutParams();
                params.height = h;
                imgImv.setLayoutParams(params);
            }
        });

        final ProductGroup data = mDatas.get(position);
        final List<Product> products = data.getProducts();
        titleTv.setText(data.getGroupTitle());

        // Example: a group of 4 products yields a strip of 5 cells, the last being the blank entry
        // added below.
        if (CommUtil.isListNotEmpty(products) && products.size() >= 3) {
            productsRcv.setVisibility(View.VISIBLE);
            imgImv.setVisibility(View.GONE);

            final List<Product> dataList = new ArrayList<>();
            final ArrayList<Integer> productIds = new ArrayList<>();

            dataList.addAll(products);
            // A blank Product appended as the final cell; the click handler recognises it purely
            // by its position.
            dataList.add(new Product());

            // productIds leaves out the blank entry but keeps the same order, so any strip
            // position before the last is also that product's index in productIds.
            for (Product p : products) {
                productIds.add(p.getProductId());
            }

            // A new layout manager and inner adapter are created on every bind, so a recycled row
            // never keeps the strip of the group it showed before.
            productsRcv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            final NewProductInRecommendAdapter adapter = new NewProductInRecommendAdapter(mContext, R.layout.item_new_product_in_recommend, dataList);
            adapter.setOnItemClickListener(new OnItemClickListener<Product>() {
                @Override
                public void onItemClick(Product product, int position) {
                    // With 4 products, position 4 is the blank entry and opens the group; position
                    // 2 opens product detail at index 2 of the 4 ids.
                    if (position == dataList.size() - 1) {
                        Intent intent = new Intent(JbeApp.getInstence(), CombinationDetailActivity.class);
                        intent.putExtra("product_group_id",data.getProductGroupId());
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, ProductDetailActivity.class);
                        intent.putExtra("product_ids_curr_position", position);
                        intent.putIntegerArrayListExtra("product_ids", productIds);
                        mContext.startActivity(intent);
                    }
                }
            });
            productsRcv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            // Groups with fewer than 3 products, or none, fall back to the single cover image.
            productsRcv.setVisibility(View.GONE);
            imgImv.setVisibility(View.VISIBLE);
            CommUtil.loadImage(mContext, data.getCoverImage(), imgImv);
        }

        // One listener is shared by image and title, so both open the same group detail screen
        // regardless of which branch ran above.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JbeApp.getInstence(), CombinationDetailActivity.class);
                intent.putExtra("product_group_id",data.getProductGroupId());
                mContext.startActivity(intent);
            }
        };

        imgImv.setOnClickListener(onClickListener);
        titleTv.setOnClickListener(onClickListener);
    }
}
