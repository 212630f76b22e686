/*
 * Binds scanned products to the same swipe-row layout the collection list uses, showing the first
 * image, the brand collection name and the primary name. A delete tap passes the product id to the
 * listener set through onRemove and then reports the row as removed. A row tap opens the product
 * detail screen with a one-item id list, so the screen shows just that product. The caller owns
 * the list and must drop the product from it to match the removal notice.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.bean.ProductDetail;
import com.r2224779752.jbe.listener.OnCollectionListRemoveListener;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.DisplayUtil;
import com.r2224779752.jbe.view.activity.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码到的产品列表的适配器
 */
public class ScanedProductAdapter extends RecyclerView.Adapter<ScanedProductAdapter.MyViewHolder> {

    private Context lContent;
    private List<ProductDetail> dataList;
    public ScanedProductAdapter(Context c, List<ProductDetail> list) {
        lContent = c;
        dataList = list;
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout listLay;
        TextView name;
        TextView info;
        ImageView img;
        ViewGroup layout_content;
        TextView btn_delete;
        MyViewHolder(View view) {
            super(view);
            listLay=(RelativeLayout)view.findViewById(R.id.listLay);
            name = (TextView) view.findViewById(R.id.name);
            info = (TextView) view.findViewById(R.id.info);
            img = (ImageView) view.findViewById(R.id.img);
            layout_content = (ViewGroup) view.findViewById(R.id.layout_content);
            btn_delete = (TextView) view.findViewById(R.id.tv_delete);
        }
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ProductDetail detail=dataList.get(position);

        // Needs at least one image. The path is read from the element at index 0.
        CommUtil.loadImage(lContent,detail.getImages().get(0).getDocumentPath(),holder.img);
        holder.name.setText(detail.getBrandCollectionName());
        holder.info.setText(detail.getPrimaryName());

        // Forced to the full screen width on every bind, changing the existing params object in
        // place.
        holder.layout_content.getLayoutParams().width = DisplayUtil.getScreenWidth_(lContent);
        holder.btn_delete.setOnClickListener(v -> {
            mOnCollectionListRemoveListener.onRemove(detail.getProductId());
            // The list is not changed here, so the listener must remove the matching item from
            // dataList for getItemCount to agree with this removal notice.
            notifyItemRemoved(position);
        });

        holder.listLay.setOnClickListener(v -> {
            Intent intent = new Intent();
            ArrayList<Integer> ids = new ArrayList<>();
            // A single-id list with current position 0 makes the detail screen open on this
            // product with nothing to page through.
            ids.add(detail.getProductId());
            intent.setClass(JbeApp.getInstence(), ProductDetailActivity.class);
            intent.putIntegerArrayListExtra("product_ids", ids);
            intent.putExtra("product_ids_curr_position", 0);
            ActivityUtils.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(lContent).inflate(R.layout.item_collection_common, parent, false);
        return new MyViewHolder(view);
    }
    /**
     * Invoked without a null check on delete, so it must be set before the first delete tap.
     */
    private OnCollectionListRemoveListener mOnCollectionListRemoveListener;
    public void onRemove(OnCollectionListRemoveListener listener){
        mOnCollectionListRemoveListener=listener;
    }
}
