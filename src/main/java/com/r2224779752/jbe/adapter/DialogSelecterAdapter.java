/*
 * Lists WishList entries as tappable options in a dialog, each showing its list name. Tapping a
 * row hands that row's WishList to the OnDialogWishListItemClickListener given through
 * setOnClickListener. The first row has its own top-rounded background, and all other rows have
 * none.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.bean.WishList;
import com.r2224779752.jbe.listener.OnDialogWishListItemClickListener;

import java.util.List;

/**
 * 列表对话框
 */

public class DialogSelecterAdapter extends RecyclerView.Adapter<DialogSelecterAdapter.MyViewHolder> {

    /**
     * Context used only to get the LayoutInflater for new rows.
     */
    private Context lContent;
    private List<WishList> dataList;
    private OnDialogWishListItemClickListener mOnDialogWishListItemClickListener;

    public DialogSelecterAdapter(Context context, List<WishList> data) {
        this.lContent = context;
        this.dataList = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The parent is given so the row's layout params apply, and attachToRoot is false because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(lContent).inflate(R.layout.item_dialog_wish_list_selecter, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        WishList data = dataList.get(position);
        // Only position 0 gets the top-rounded corner shape; other positions have no background,
        // also on a holder that showed the first row.
        if (position == 0) {
            holder.optionLay.setBackgroundResource(R.drawable.shape_corner_top);
        } else {
            holder.optionLay.setBackground(null);
        }
        holder.optionTv.setText(data.getListName());
        // The lambda captures this bind's WishList and replaces any click listener from an earlier
        // bind. A recycled row therefore reports the item it shows now. The dialog listener field
        // is read at tap time, not at bind time.
        holder.optionLay.setOnClickListener(view -> mOnDialogWishListItemClickListener.onClick(data));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout optionLay;
        TextView optionTv;

        MyViewHolder(View itemView) {
            super(itemView);
            optionLay = itemView.findViewById(R.id.optionLay);
            optionTv = itemView.findViewById(R.id.optionTv);
        }
    }

    /**
     * Call this before rows can be tapped. A row click calls the stored listener without checking
     * it, so a tap with no listener set fails.
     */
    public void setOnClickListener(OnDialogWishListItemClickListener mOnDialogWishListItemClickListener) {
        this.mOnDialogWishListItemClickListener = mOnDialogWishListItemClickListener;
    }

}
