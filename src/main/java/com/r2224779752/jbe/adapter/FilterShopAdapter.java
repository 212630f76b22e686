/*
 * Fills shop rows for a filter result with a logo, the shop name and a distance text. The logo
 * name is handed to CommUtil.loadImage together with this row's ImageView.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.FilterShop;
import com.r2224779752.jbe.util.CommUtil;

import java.util.List;

public class FilterShopAdapter extends BaseRcAdapter<FilterShop> {

    public FilterShopAdapter(Context c, int layoutId, List<FilterShop> data) {
        super(c, layoutId, data);
    }

    @Override
    protected void onBind(ViewHolder holder, int pos) {
        ImageView imageImv = holder.findViewById(R.id.imageImv);
        TextView shopNameTv = holder.findViewById(R.id.shopNameTv);
        TextView distanceTv = holder.findViewById(R.id.distanceTv);
        FilterShop data = mDatas.get(pos);
        CommUtil.loadImage(mContext, data.getLogoName(), imageImv);
        shopNameTv.setText(data.getShopName());
        // The distance is shown exactly as the FilterShop provides it. No formatting or units are
        // added here.
        distanceTv.setText(data.getDistinceText());
    }

}
