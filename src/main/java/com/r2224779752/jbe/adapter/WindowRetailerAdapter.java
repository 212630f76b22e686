/*
 * Shows each Retailer's name in the itemNameTv view of the row layout; the list is BaseRcAdapter's
 * mDatas.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.widget.TextView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.Retailer;

import java.util.List;

public class WindowRetailerAdapter extends BaseRcAdapter<Retailer> {

    public WindowRetailerAdapter(Context context, int layoutId, List<Retailer> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        TextView itemNameTv = (TextView) holder.findViewById(R.id.itemNameTv);
        // Reads mDatas by position and sets only the text.
        itemNameTv.setText(mDatas.get(position).getRetailerName());
    }
}
