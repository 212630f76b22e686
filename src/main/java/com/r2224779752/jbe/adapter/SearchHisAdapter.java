/*
 * Binds each saved search string to a single text view in list order; no click handling is set
 * here.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.widget.TextView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;

import java.util.List;

/**
 * 搜索历史的适配器
 */
public class SearchHisAdapter extends BaseRcAdapter<String> {

    public SearchHisAdapter(Context context, int layoutId, List<String> mData) {
        super(context, layoutId, mData);
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        TextView hisTv = (TextView) holder.findViewById(R.id.hisTv);
        hisTv.setText(mDatas.get(position));

    }

}
