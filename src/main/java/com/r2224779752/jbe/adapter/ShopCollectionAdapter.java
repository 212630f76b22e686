/*
 * Shows collected shops in a RecyclerView: each row has a logo, name, address, an optional
 * selection switch and a delete button. Each row reads its state from the ShopDetail at that
 * position. Manage mode shows the switch, and the checked flag picks the selected or unselected
 * icon. Clicks are passed outward: delete calls the listener set by onRemove and then announces
 * the removal, the switch calls the listener set by onChangeSelection, and the row body opens
 * ShopDetailActivity for that shop. Both listeners must be set before the user can click, because
 * the lambdas call the fields without a null check.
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
import com.r2224779752.jbe.bean.ShopDetail;
import com.r2224779752.jbe.listener.OnChangeShopsCollectionListSelectionListener;
import com.r2224779752.jbe.listener.OnCollectionListRemoveListener;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.DisplayUtil;
import com.r2224779752.jbe.view.activity.ShopDetailActivity;

import java.util.List;

public class ShopCollectionAdapter extends RecyclerView.Adapter<ShopCollectionAdapter.MyViewHolder>{

    private Context lContent;
    /**
     * Held by reference, as the constructor stores it, and getItemCount reads its size directly,
     * so the owner must announce its changes to the adapter.
     */
    private List<ShopDetail> dataList;
    /**
     * Both callbacks are null until onRemove and onChangeSelection store them; each setter
     * replaces any earlier callback.
     */
    private OnCollectionListRemoveListener mOnCollectionListRemoveListener;
    private OnChangeShopsCollectionListSelectionListener mOnChangeShopsCollectionListSelectionListener;

    public ShopCollectionAdapter(Context lContent, List<ShopDetail> list){
        this.lContent = lContent;
        this.dataList = list;
    }

    @Override
    public ShopCollectionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(lContent).inflate(R.layout.item_collection_common, parent,false);
        return new ShopCollectionAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ShopCollectionAdapter.MyViewHolder holder, int position) {
        final ShopDetail shop = dataList.get(position);
        // In manage mode the icon is set in both cases, and outside it the switch is hidden, so a
        // recycled holder never shows the selection of the shop it showed before.
        if (shop.isManageMode()){
            holder.switchLay.setVisibility(View.VISIBLE);
            if (shop.isChecked()){
                holder.switchImv.setImageResource(R.mipmap.selected);
            }else {
                holder.switchImv.setImageResource(R.mipmap.unselected);
            }
        }else {
            holder.switchLay.setVisibility(View.GONE);
        }
        CommUtil.loadImage(lContent, shop.getLogoUrl(), holder.img);
        holder.name.setText(shop.getShopName());
        holder.info.setText(shop.getShopAddress());
        ViewGroup.LayoutParams lp = holder.layout_content.getLayoutParams();
        // Changes the existing params object on every bind, so layout_content is as wide as
        // DisplayUtil.getScreenWidth_ reports.
        lp.width = DisplayUtil.getScreenWidth_(lContent);

        holder.btn_delete.setOnClickListener(v -> {
            // Only the shop's id is passed, so the listener works from the id alone.
            mOnCollectionListRemoveListener.onRemove(shop.getRetailShopId());
            // The position is read from the holder at click time, not the bound position, because
            // earlier removals shift rows: a row bound at 4 sits at 3 once the row at 2 is gone.
            notifyItemRemoved(holder.getBindingAdapterPosition());
        });

        holder.listLay.setOnClickListener(view -> {
            Intent intent = new Intent();
            // The intent is built against the application instance from JbeApp rather than
            // lContent and carries the shop id under the key shop_id.
            intent.setClass(JbeApp.getInstence(), ShopDetailActivity.class);
            intent.putExtra("shop_id", shop.getRetailShopId());
            ActivityUtils.startActivity(intent);
        });

        holder.switchLay.setOnClickListener(view -> mOnChangeShopsCollectionListSelectionListener.onChange(shop));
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

    /**
     * Only stores the delete callback; despite its name it removes nothing itself.
     */
    public void onRemove(OnCollectionListRemoveListener mOnCollectionListRemoveListener){
        this.mOnCollectionListRemoveListener = mOnCollectionListRemoveListener;
    }

    public void onChangeSelection(OnChangeShopsCollectionListSelectionListener listener){
        this.mOnChangeShopsCollectionListSelectionListener = listener;
    }
}
