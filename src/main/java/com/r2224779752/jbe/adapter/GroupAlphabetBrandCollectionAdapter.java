package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.BrandDetailCollection;
import com.r2224779752.jbe.util.CommUtil;

import java.util.List;

/**
 * Fills a brand collection row with its name and logo, passing the logo name and this row's
 * ImageView to CommUtil.loadImage. GroupAlphabetCollectionAdapter nests it under each letter,
 * using the item_group_alphabet_brand layout, and sets its click handler there.
 */
public class GroupAlphabetBrandCollectionAdapter extends BaseRcAdapter<BrandDetailCollection> {

    public GroupAlphabetBrandCollectionAdapter(Context c, int layoutId, List<BrandDetailCollection> data) {
        super(c, layoutId, data);
    }

    @Override
    protected void onBind(ViewHolder holder, int pos) {
        ImageView imageImv = holder.findViewById(R.id.imageImv);
        TextView nameTv = holder.findViewById(R.id.nameTv);
        BrandDetailCollection data = mDatas.get(pos);
        nameTv.setText(data.getBrandCollectionName());
        CommUtil.loadImage(mContext, data.getLogoName(), imageImv);
    }

}
