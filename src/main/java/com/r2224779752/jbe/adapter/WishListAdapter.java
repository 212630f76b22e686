/*
 * Shows wish lists as rows with a name, a selection switch and a rename control, and passes clicks
 * to the listeners set by onChangeName, onChangeSelection and setOnClickListener. One list, found
 * by an exact name match, can be neither renamed nor selected: both controls are hidden, and in
 * manage mode its name is greyed. Other lists show the switch in manage mode and the rename
 * control otherwise. Each listener must be set before its control can be clicked, because the
 * lambdas call the fields without a null check.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.bean.WishList;
import com.r2224779752.jbe.listener.OnChangeWishListNameListener;
import com.r2224779752.jbe.listener.OnChangeWishListSelectionListener;
import com.r2224779752.jbe.listener.OnWishListClickListener;

import java.util.List;

public class WishListAdapter extends RecyclerView.Adapter<WishListAdapter.MyViewHolder>{
    private Context lContent;
    private List<WishList> dataList;
    /**
     * Each of these three callbacks is null until its setter runs, and each setter replaces any
     * earlier one.
     */
    private OnWishListClickListener mOnWishListClickListener;
    private OnChangeWishListNameListener mOnChangWishListNameListener;
    private OnChangeWishListSelectionListener mOnChangeWishListSelecionListener;

    public WishListAdapter(Context lContent, List<WishList> list){
        this.lContent = lContent;
        this.dataList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(lContent).inflate(R.layout.item_wish_list, parent,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final WishList wishList = dataList.get(position);
        holder.wishListNameTv.setText(wishList.getListName());

        // Exact string equality, so getListName must not be null; any other name, even one
        // differing by a single space, takes the ordinary branch.
        if (wishList.getListName().equals("默认心愿单")){
            holder.changeNameLay.setVisibility(View.GONE);
            holder.switchLay.setVisibility(View.GONE);
            if (wishList.isManageMode()){
                // Grey in manage mode and black otherwise; both are set on every bind, so a
                // recycled row never keeps the other colour.
                holder.wishListNameTv.setTextColor(Color.rgb(183,183,183));
            }else {
                holder.wishListNameTv.setTextColor(Color.rgb(0,0,0));
            }

        }else {
            // Ordinary lists show either the selection switch (manage mode) or the rename control,
            // never both; their name is never greyed.
            holder.wishListNameTv.setTextColor(Color.rgb(0,0,0));
            if (wishList.isManageMode()){
                holder.changeNameLay.setVisibility(View.GONE);
                holder.switchLay.setVisibility(View.VISIBLE);
                // The checked flag picks the icon every time the switch is shown, so a reused
                // holder never shows another list's selection.
                if (wishList.isChecked()){
                    holder.switchImv.setImageResource(R.mipmap.selected);
                }else {
                    holder.switchImv.setImageResource(R.mipmap.unselected);
                }
            }else {
                holder.changeNameLay.setVisibility(View.VISIBLE);
                holder.switchLay.setVisibility(View.GONE);
            }
            // These two listeners are set only for ordinary lists; a holder reused for the fixed
            // list keeps its old ones, but its controls are GONE and cannot be clicked.
            holder.switchLay.setOnClickListener(view -> mOnChangeWishListSelecionListener.onChange(wishList));
            holder.changeNameLay.setOnClickListener(view -> mOnChangWishListNameListener.onChange(wishList));
        }
        // Set for every row, including the fixed list, so a tap on the row body always reports the
        // WishList bound there.
        holder.lay.setOnClickListener(view -> mOnWishListClickListener.onClick(wishList));
    }

    public void onChangeName(OnChangeWishListNameListener mOnChangWishListNameListener){
        this.mOnChangWishListNameListener = mOnChangWishListNameListener;
    }

    public void onChangeSelection(OnChangeWishListSelectionListener listener){
        this.mOnChangeWishListSelecionListener = listener;
    }

    public void setOnClickListener(OnWishListClickListener listener){
        this.mOnWishListClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout lay;
        TextView wishListNameTv;
        LinearLayout switchLay;
        ImageView switchImv;
        LinearLayout changeNameLay;

        MyViewHolder(View view){
            super(view);
            lay = (LinearLayout) view.findViewById(R.id.lay);
            wishListNameTv = (TextView) view.findViewById(R.id.wishListNameTv);
            switchLay = (LinearLayout) view.findViewById(R.id.switchLay);
            switchImv = (ImageView) view.findViewById(R.id.switchImv);
            changeNameLay = (LinearLayout) view.findViewById(R.id.changeNameLay);
        }
    }
}
