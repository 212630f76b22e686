/*
 * Fills a search result row with a brand's name and, beside it, its display name after a " / "
 * separator.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.widget.TextView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.BrandCollection;

import java.util.List;

public class BrandsSearchAdapter extends BaseRcAdapter<BrandCollection> {

    public BrandsSearchAdapter(Context context, int layoutId, List<BrandCollection> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        BrandCollection item = mDatas.get(position);
        TextView nameTv = holder.findViewById(R.id.nameTv);
        TextView descTv = holder.findViewById(R.id.descTv);

        nameTv.setText(item.getBrandName());
        // The separator is part of the description text itself, so a display name of "Outdoor"
        // shows as " / Outdoor" next to the brand name.
        descTv.setText(new StringBuffer(" / ").append(item.getDisplayName()).toString());
    }
}
