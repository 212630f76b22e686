/*
 * Shows selectable Country rows, each with its flag, its name followed by its category, and a
 * check image. The check image switches between two mipmap images according to isChecked.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.Country;

import java.util.List;

public class FilterListAdapter extends BaseRcAdapter<Country> {

    public FilterListAdapter(Context c, int layoutId, List<Country> data) {
        super(c, layoutId, data);
    }

    @Override
    protected void onBind(ViewHolder holder, int pos) {
        LinearLayout linearLayout = holder.findViewById(R.id.linearLayout);
        ImageView flagImv = holder.findViewById(R.id.flagImv);
        TextView nameTv = holder.findViewById(R.id.nameTv);
        ImageView checkImv = holder.findViewById(R.id.checkImv);
        Country data = mDatas.get(pos);
        nameTv.setText(String.format("%s %s", data.getName(), data.getCategory()));
        // The flag comes from getFlag and is loaded as a bitmap through Glide into this row's
        // view.
        Glide.with(mContext).asBitmap().load(data.getFlag()).into(flagImv);
        // Loading the check image through Glide on every bind replaces any earlier request on that
        // ImageView, so a recycled row shows the current state.
        Glide.with(mContext).asBitmap().load(data.isChecked() ? R.mipmap.check_mark_h : R.mipmap.check_mark_n).into(checkImv);
    }

}
