/*
 * Binds version entries to rows, showing each summary and the first ten characters of its creation
 * time.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.widget.TextView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.VersionInfo;

import java.util.List;

public class VersionAdapter extends BaseRcAdapter<VersionInfo> {


    public VersionAdapter(Context context, int layoutId, List<VersionInfo> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        TextView titleTv = (TextView) holder.findViewById(R.id.titleTv);
        TextView timeTv = (TextView) holder.findViewById(R.id.timeTv);
        VersionInfo info = mDatas.get(position);
        titleTv.setText(info.getSummary());
        // getCreated must return at least ten characters, or substring throws; a longer value
        // keeps only its first ten, so 19 characters shrink to 10.
        timeTv.setText(info.getCreated().substring(0, 10));
    }
}
