/*
 * Shows each City's name in the itemNameTv view of the row layout; the list is BaseRcAdapter's
 * mDatas.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.widget.TextView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.City;

import java.util.List;

public class WindowCityAdapter extends BaseRcAdapter<City> {

    public WindowCityAdapter(Context context, int layoutId, List<City> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        TextView itemNameTv = (TextView) holder.findViewById(R.id.itemNameTv);
        // Reads mDatas by position and sets only the text.
        itemNameTv.setText(mDatas.get(position).getCityName());
    }
}
