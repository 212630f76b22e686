/*
 * Binds scanned shelf combinations to the shared swipe-row layout, showing the combination's QR
 * code image, its title and its expiry date. A delete tap hands the group id to the listener from
 * onRemove and then notifies the removal. A row tap opens the combination detail screen for that
 * group id. getDate turns the server timestamp into a short display date.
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
import com.r2224779752.jbe.bean.ProductCombinationVo;
import com.r2224779752.jbe.listener.OnCollectionListRemoveListener;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.DisplayUtil;
import com.r2224779752.jbe.view.activity.CombinationDetailActivity;

import java.util.List;

public class ScanedShelfAdapter extends RecyclerView.Adapter<ScanedShelfAdapter.MyViewHolder> {

    private Context lContent;
    private List<ProductCombinationVo> dataList;
    public ScanedShelfAdapter(Context c, List<ProductCombinationVo> list) {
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
        final ProductCombinationVo combination=dataList.get(position);

        CommUtil.loadImage(lContent,combination.getQrCodeUrl(),holder.img);
        holder.name.setText(combination.getTitle());
        // The label and converted date are joined directly, so any space between them must come
        // from the string resource.
        holder.info.setText(lContent.getString(R.string.expiry_date) + getDate(combination.getExpiryDate()));

        holder.layout_content.getLayoutParams().width = DisplayUtil.getScreenWidth_(lContent);
        holder.btn_delete.setOnClickListener(v -> {
            mOnCollectionListRemoveListener.onRemove(combination.getProductGroupId());
            // The list is left unchanged here; the listener must remove the item itself so the
            // item count agrees with this notice.
            notifyItemRemoved(position);
        });

        holder.listLay.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(JbeApp.getInstence(), CombinationDetailActivity.class);
            intent.putExtra("product_group_id",combination.getProductGroupId());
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
     * Called without a null check, so it must be registered before any delete tap.
     */
    private OnCollectionListRemoveListener mOnCollectionListRemoveListener;
    public void onRemove(OnCollectionListRemoveListener listener){
        mOnCollectionListRemoveListener=listener;
    }

    /**
     * Turns a value shaped yyyy-MM-ddTHH:mm:ss into yyyy/MM/dd. With no 'T', indexOf returns -1
     * and substring throws, so the catch returns the input unchanged; a null input also lands
     * there and yields null.
     */
    private String getDate(String date){
        String rs="";
        try{
            // keep the date part before 'T', with '/' as separator
            int index=date.indexOf("T");
            rs=date.substring(0,index).replace("-","/").replace("-","/");
        }catch(Exception e){
            e.printStackTrace();
            rs=date;
        }
        return rs;
    }
}
