/*
 * Binds each retailer to a row showing its logo, loaded through CommUtil.loadImage, and its name;
 * no click handling is set here.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.Retailer;
import com.r2224779752.jbe.util.CommUtil;

import java.util.List;

/**
 * 零售商的适配器
 */
public class RetailerAdapter extends BaseRcAdapter<Retailer> {

    public RetailerAdapter(Context context, int layoutId, List<Retailer> mData) {
        super(context, layoutId, mData);
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        // Views are looked up through the base ViewHolder on every bind rather than cached in
        // holder fields.
        ImageView imageImv = (ImageView) holder.findViewById(R.id.imageImv);
        TextView retailerNameTv = (TextView) holder.findViewById(R.id.retailerNameTv);

        final Retailer retailer = mDatas.get(position);

        CommUtil.loadImage(mContext, retailer.getLogoUrl(), imageImv);
        retailerNameTv.setText(retailer.getRetailerName());
    }

}
