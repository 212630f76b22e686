/*
 * Binds each ProductGroup to a row showing its group title, its cover image and a subtitle that is
 * hidden when empty.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.ProductGroup;
import com.r2224779752.jbe.util.CommUtil;

import java.util.List;

/**
 * 推荐品牌专题列表
 */
public class RecommendBrandSpecialAdapter extends BaseRcAdapter<ProductGroup> {
    public RecommendBrandSpecialAdapter(Context context, int layoutId, List<ProductGroup> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        ImageView imageImv = (ImageView) holder.findViewById(R.id.imageImv);
        TextView titleTv = (TextView) holder.findViewById(R.id.titleTv);
        TextView subTitleTv = (TextView) holder.findViewById(R.id.subTitleTv);

        ProductGroup data = mDatas.get(position);
        titleTv.setText(data.getGroupTitle());
        CommUtil.loadImage(mContext, data.getCoverImage(), imageImv);
        // A null or empty subtitle becomes GONE so that it leaves no blank gap, and the else
        // branch restores VISIBLE for recycled rows.
        if (StringUtils.isEmpty(data.getSubTitle())) {
            subTitleTv.setVisibility(View.GONE);
        } else {
            subTitleTv.setVisibility(View.VISIBLE);
            subTitleTv.setText(data.getSubTitle());
        }
    }
}
