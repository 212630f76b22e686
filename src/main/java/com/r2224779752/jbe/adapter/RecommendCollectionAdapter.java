/*
 * Binds the user's collected product groups to swipe-style rows. Each row shows a cover image, a
 * title, a subtitle and a delete button, plus a selection toggle when the group is in manage mode.
 * A tap on the row body opens the group detail screen by its group id. Delete and toggle taps go
 * to the two listeners registered through onRemove and onChangeSelection, and those listeners
 * decide what happens to the data. The adapter reads the list it was given but never edits it, so
 * the owner must keep that list in step with any removal it reports.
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
import com.r2224779752.jbe.bean.CollectionGroup;
import com.r2224779752.jbe.listener.OnChangeCollectionListSelectionListener;
import com.r2224779752.jbe.listener.OnCollectionListRemoveListener;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.DisplayUtil;
import com.r2224779752.jbe.view.activity.CombinationDetailActivity;

import java.util.List;

/**
 * 收藏列表的适配器
 */
public class RecommendCollectionAdapter extends RecyclerView.Adapter<RecommendCollectionAdapter.MyViewHolder> {

    private Context lContent;
    /**
     * Held by reference from the caller and sized in getItemCount, so any change the caller makes
     * to it must be followed by a matching notify call for RecyclerView to stay consistent.
     */
    private List<CollectionGroup> dataList;
    public RecommendCollectionAdapter(Context c, List<CollectionGroup> list) {
        lContent = c;
        dataList = list;
    }
    /**
     * Looks up every child view once when the row is inflated, so binding reuses these references
     * instead of searching the tree on each scroll.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout listLay;
        TextView name;
        TextView info;
        ImageView img;
        ViewGroup layout_content;
        TextView btn_delete;
        LinearLayout switchLay;
        ImageView switchImv;
        MyViewHolder(View view) {
            super(view);
            listLay=(RelativeLayout)view.findViewById(R.id.listLay);
            name = (TextView) view.findViewById(R.id.name);
            info = (TextView) view.findViewById(R.id.info);
            img = (ImageView) view.findViewById(R.id.img);
            layout_content = (ViewGroup) view.findViewById(R.id.layout_content);
            btn_delete = (TextView) view.findViewById(R.id.tv_delete);
            switchLay = view.findViewById(R.id.switchLay);
            switchImv = view.findViewById(R.id.switchImv);
        }
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final CollectionGroup group=dataList.get(position);
        // Manage mode and the checked flag are read per item, so each row decides its own toggle
        // state; outside manage mode the toggle is set to GONE and takes no space.
        if(group.isManageMode()){
            holder.switchLay.setVisibility(View.VISIBLE);
            if(group.isChecked()){
                holder.switchImv.setImageResource(R.mipmap.selected);
            }else{
                holder.switchImv.setImageResource(R.mipmap.unselected);
            }
        }else{
            holder.switchLay.setVisibility(View.GONE);
        }

        CommUtil.loadImage(lContent,group.getCoverImageUrl(),holder.img);
        holder.name.setText(group.getGroupTitle());
        holder.info.setText(group.getSubTitle());

        // The layout params object is changed in place on every bind rather than replaced, so the
        // new width applies on the row's next layout pass.
        holder.layout_content.getLayoutParams().width = DisplayUtil.getScreenWidth_(lContent);
        holder.btn_delete.setOnClickListener(v -> {
            // The listener gets the group id, not the row. The notification names the row's
            // position now, which earlier removals may have moved.
            mOnCollectionListRemoveListener.onRemove(group.getProductGroupId());
            notifyItemRemoved(holder.getBindingAdapterPosition());
        });

        holder.listLay.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(JbeApp.getInstence(), CombinationDetailActivity.class);
            // Only the group id is passed, under the key product_group_id; the detail screen must
            // load everything else itself.
            intent.putExtra("product_group_id",group.getProductGroupId());
            ActivityUtils.startActivity(intent);
        });

        // Hands over the whole group object rather than a position, so the listener works on the
        // item itself; the icon here changes only after the row is bound again.
        holder.switchLay.setOnClickListener(v -> mOnChangeCollectionListSelectionListener.onChange(group));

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
     * Both listeners are invoked without a null check, so they must be registered through the
     * methods below before any delete or toggle tap.
     */
    private OnCollectionListRemoveListener mOnCollectionListRemoveListener;
    private OnChangeCollectionListSelectionListener mOnChangeCollectionListSelectionListener;

    /**
     * Registers the delete callback; it stores the listener and removes nothing itself.
     */
    public void onRemove(OnCollectionListRemoveListener listener){
        mOnCollectionListRemoveListener=listener;
    }

    public void onChangeSelection(OnChangeCollectionListSelectionListener listener){
        mOnChangeCollectionListSelectionListener = listener;
    }
}
