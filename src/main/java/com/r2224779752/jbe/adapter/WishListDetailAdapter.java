/*
 * Shows the products saved in one wish list, using the same row layout as the shop collection:
 * cover image, brand name, primary name, an optional selection switch and a delete button. The
 * manage-mode and checked state of each WishListDetail decide whether the switch shows and which
 * icon it uses. Delete and switch clicks go to the two listeners stored by the setters. A tap on
 * the row body opens ProductDetailActivity with the ids of every product in the list and the index
 * of the tapped row.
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
import com.r2224779752.jbe.bean.WishListDetail;
import com.r2224779752.jbe.listener.OnChangeWishListDetailSelectionListener;
import com.r2224779752.jbe.listener.OnRemoveWishListDetailListener;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.DisplayUtil;
import com.r2224779752.jbe.view.activity.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class WishListDetailAdapter extends RecyclerView.Adapter<WishListDetailAdapter.MyViewHolder> {
    private Context lContent;
    private List<WishListDetail> dataList;
    private OnRemoveWishListDetailListener mOnRemoveWishListDetailListener;
    private OnChangeWishListDetailSelectionListener mOnChangeWishListDetailSelectionListener;

    /**
     * Both setters store a single callback and replace any earlier one; each callback stays null
     * until it is set.
     */
    public void setOnRemoveWishListDetailListener(OnRemoveWishListDetailListener listener){
        this.mOnRemoveWishListDetailListener = listener;
    }

    public void setOnChangeWishListDetailSelectionListener(OnChangeWishListDetailSelectionListener listener){
        this.mOnChangeWishListDetailSelectionListener = listener;
    }

    public WishListDetailAdapter(Context lContent, List<WishListDetail> list){
        this.lContent = lContent;
        this.dataList = list;
    }

    @Override
    public WishListDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(lContent).inflate(R.layout.item_collection_common, parent,false);
        return new WishListDetailAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(WishListDetailAdapter.MyViewHolder holder, int position) {
        final WishListDetail detail = dataList.get(position);
        // The icon is reset whenever the switch shows, and the switch is hidden otherwise, so
        // recycled holders carry no stale selection.
        if (detail.isManageMode()){
            holder.switchLay.setVisibility(View.VISIBLE);
            if (detail.isChecked()){
                holder.switchImv.setImageResource(R.mipmap.selected);
            }else {
                holder.switchImv.setImageResource(R.mipmap.unselected);
            }
        }else {
            holder.switchLay.setVisibility(View.GONE);
        }
        // Passes the stored cover image name to CommUtil.loadImage, with lContent and the row's
        // ImageView.
        CommUtil.loadImage(lContent, detail.getCoverImageName(), holder.img);
        holder.name.setText(detail.getBrandName());
        holder.info.setText(detail.getPrimaryName());
        ViewGroup.LayoutParams lp = holder.layout_content.getLayoutParams();
        // Changes the existing params object on every bind, so layout_content is as wide as
        // DisplayUtil reports for the screen.
        lp.width = DisplayUtil.getScreenWidth_(lContent);

        holder.btn_delete.setOnClickListener(view -> {
            // setOnRemoveWishListDetailListener must have been called first. The listener is
            // expected to drop detail from dataList before the removal is announced.
            mOnRemoveWishListDetailListener.onRemove(detail);
            // Uses the holder's current position rather than the bound one, since rows above it
            // may have been removed after this bind.
            notifyItemRemoved(holder.getBindingAdapterPosition());
        });

        holder.listLay.setOnClickListener(view -> {
            // Built at click time from the whole of dataList in list order: three products with
            // ids 7, 9 and 4 give [7, 9, 4].
            ArrayList<Integer> ids = new ArrayList<>();
            for (WishListDetail product : dataList){
                ids.add(product.getProductId());
            }

            Intent intent = new Intent();
            intent.setClass(JbeApp.getInstence(), ProductDetailActivity.class);
            // position is the index captured when this row was bound; with the list above, tapping
            // the second row sends 1, which points at id 9.
            intent.putExtra("product_ids_curr_position", position);
            intent.putIntegerArrayListExtra("product_ids", ids);
            ActivityUtils.startActivity(intent);
        });

        // Reports the whole detail object, not just its id; the listener must already be set
        // through setOnChangeWishListDetailSelectionListener.
        holder.switchLay.setOnClickListener(view -> mOnChangeWishListDetailSelectionListener.onChange(detail));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout listLay;
        TextView name,info;
        ImageView img;
        ViewGroup layout_content;
        TextView btn_delete;
        LinearLayout switchLay;
        ImageView switchImv;

        MyViewHolder(View view){
            super(view);
            listLay = (RelativeLayout) view.findViewById(R.id.listLay);
            name = (TextView)view.findViewById(R.id.name);
            info = (TextView)view.findViewById(R.id.info);
            img = (ImageView) view.findViewById(R.id.img);
            layout_content = (ViewGroup) view.findViewById(R.id.layout_content);
            btn_delete = (TextView) view.findViewById(R.id.tv_delete);
            switchLay = (LinearLayout) view.findViewById(R.id.switchLay);
            switchImv = (ImageView) view.findViewById(R.id.switchImv);
        }
    }
}
