/*
 * Shows the collected products, each row with an image, name, primary name, a delete button, an
 * add-to-wish-list button and a selection column. The list is held by reference, and each
 * Product's own manage-mode and checked flags decide how its row looks. Delete, add-to-wish and
 * selection taps are passed to three listeners registered through onRemove, onAdd and
 * onChangeSelection. These listeners are called without a null check, so all three must be set
 * before the rows can be tapped. Tapping the row body opens ProductDetailActivity for that single
 * product.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.listener.OnChangeProductsCollectionListSelectionListener;
import com.r2224779752.jbe.listener.OnCollectionListAddToWishListListener;
import com.r2224779752.jbe.listener.OnCollectionListRemoveListener;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.DisplayUtil;
import com.r2224779752.jbe.view.activity.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表
 */
public class ProductCollectionAdapter extends RecyclerView.Adapter<ProductCollectionAdapter.MyViewHolder> {

    /**
     * Context used for inflating rows, loading images and reading the screen width.
     */
    private Context lContent;
    /**
     * The caller's list itself, not a copy, so any change the caller makes shows up once the
     * adapter is notified.
     */
    private List<Product> dataList;
    private OnCollectionListRemoveListener mOnCollectionListRemoveListener;
    private OnCollectionListAddToWishListListener mOnCollectionListAddToWishListListener;
    private OnChangeProductsCollectionListSelectionListener mOnChangeProductsCollectionListSelectionListener;

    public ProductCollectionAdapter(Context ctx, List<Product> dataList) {
        this.lContent = ctx;
        this.dataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(lContent).inflate(R.layout.item_collection_with_wish, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Product data = dataList.get(position);

        // The selection column only appears in manage mode, and its icon follows isChecked. Both
        // branches set visibility because rows are recycled.
        if (data.isManageMode()) {
            holder.switchLay.setVisibility(View.VISIBLE);
            if (data.isChecked()) {
                holder.switchImv.setImageResource(R.mipmap.selected);
            } else {
                holder.switchImv.setImageResource(R.mipmap.unselected);
            }
        } else {
            holder.switchLay.setVisibility(View.GONE);
        }

        CommUtil.loadImage(lContent,data.getCoverImageName(),holder.img);
        holder.name.setText(data.getBrandCollectionName());
        holder.info.setText(data.getPrimaryName());

        // The content part is set to the full screen width on every bind, for example 1080 px on a
        // 1080 px wide screen.
        int screenWidth = DisplayUtil.getScreenWidth_(lContent);
        holder.layout_content.getLayoutParams().width = screenWidth;
        //删除
        holder.btn_delete.setOnClickListener(view -> {
            // Only the id is handed to the listener and dataList is not changed here, so the
            // listener has to remove the item from the same list for the count to agree with
            // notifyItemRemoved.
            mOnCollectionListRemoveListener.onRemove(data.getProductId());
            // The binding position is read at click time rather than the captured position,
            // because earlier removals can shift this row.
            notifyItemRemoved(holder.getBindingAdapterPosition());
        });
        //加入心愿单
        holder.btn_add_wish.setOnClickListener(view -> {
            // The whole Product is passed, not just its id.
            mOnCollectionListAddToWishListListener.onAdd(data);
        });

        holder.listLay.setOnClickListener(view -> {
            Intent intent = new Intent();
            // The detail screen gets a one-item id list and position 0, so only this product can
            // be browsed from there.
            ArrayList<Integer> productIds = new ArrayList<>();
            productIds.add(data.getProductId());
            intent.setClass(JbeApp.getInstence(), ProductDetailActivity.class);
            intent.putIntegerArrayListExtra("product_ids", productIds);
            intent.putExtra("product_ids_curr_position", 0);
            ActivityUtils.startActivity(intent);
        });

        // The adapter does not flip isChecked itself, so the icon changes only when the listener
        // updates the data and the list is redrawn.
        holder.switchLay.setOnClickListener(v -> mOnChangeProductsCollectionListSelectionListener.onChange(data));

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Looks up each child view once per inflated row; the fields btn_delete and btn_add_wish hold
     * the deleteTv and addWishLay views.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        RelativeLayout listLay;
        TextView name, info;
        ViewGroup layout_content;
        TextView btn_delete;
        LinearLayout btn_add_wish, switchLay;
        ImageView switchImv;

        MyViewHolder(View itemView) {
            super(itemView);
            listLay = itemView.findViewById(R.id.listLay);
            name = itemView.findViewById(R.id.name);
            info = itemView.findViewById(R.id.info);
            img = itemView.findViewById(R.id.img);
            layout_content = itemView.findViewById(R.id.layout_content);
            btn_delete = itemView.findViewById(R.id.deleteTv);
            btn_add_wish = itemView.findViewById(R.id.addWishLay);
            switchLay = itemView.findViewById(R.id.switchLay);
            switchImv = itemView.findViewById(R.id.switchImv);
        }
    }

    /**
     * 删除,回调
     */
    public void onRemove(OnCollectionListRemoveListener listener) {
        // Despite its name, this only registers the delete callback that the delete button calls.
        this.mOnCollectionListRemoveListener = listener;
    }

    /**
     * 加入心愿单,回调
     */
    public void onAdd(OnCollectionListAddToWishListListener listener) {
        // Registers the callback used by the add-to-wish-list button and does not add anything
        // itself.
        this.mOnCollectionListAddToWishListListener = listener;
    }


    /**
     * Registers the callback for taps on the selection column, which is only visible in manage
     * mode.
     */
    public void onChangeSelection(OnChangeProductsCollectionListSelectionListener listener) {
        this.mOnChangeProductsCollectionListSelectionListener = listener;
    }
}
