/*
 * Fills a brand row inside a letter group with the brand's name and logo. The logo name goes to
 * CommUtil.loadImage along with this row's ImageView. GroupAlphabetAdapter uses it as the nested
 * list for each letter and sets the click handler there.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.Brand;
import com.r2224779752.jbe.util.CommUtil;

import java.util.List;

public class GroupAlphabetBrandAdapter extends BaseRcAdapter<Brand> {

    public GroupAlphabetBrandAdapter(Context c, int layoutId, List<Brand> data) {
        super(c, layoutId, data);
    }

    @Override
    protected void onBind(ViewHolder holder, int pos) {
        ImageView imageImv = holder.findViewById(R.id.imageImv);
        TextView nameTv = holder.findViewById(R.id.nameTv);
        Brand data = mDatas.get(pos);
        nameTv.setText(data.getBrandName());
        CommUtil.loadImage(mContext, data.getLogoName(), imageImv);
    }

}
