/*
 * Binds the third level of the ranking categories, showing only each category's title;
 * SbqRankLev2Adapter attaches the item click listener that reports taps.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.widget.TextView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.SbqCategory;

import java.util.List;

/**
 * 十大好物排行三级列表的适配器
 */
public class SbqRankLev3Adapter extends BaseRcAdapter<SbqCategory> {

    public SbqRankLev3Adapter(Context context, int layoutId, List<SbqCategory> mData) {
        super(context, layoutId, mData);
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        TextView nameTv = (TextView) holder.findViewById(R.id.nameTv);
        SbqCategory category = mDatas.get(position);
        nameTv.setText(category.getCategoryTitle());
    }
}
