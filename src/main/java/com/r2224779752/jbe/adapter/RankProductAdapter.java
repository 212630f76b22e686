/*
 * Binds a ranked product list in which each row shows a rank number, a cover image, the primary
 * name as title and the brand name below it. The rank comes only from the position, so the list
 * order is the ranking. The first three positions get a medal image and their own number
 * background, and all other rows hide the medal and share one background.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.util.CommUtil;

import java.util.List;

/**
 * 排行榜商品列表
 */
public class RankProductAdapter extends BaseRcAdapter<Product> {
    public RankProductAdapter(Context context, int layoutId, List<Product> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        ImageView numberImv = (ImageView) holder.findViewById(R.id.numberImv);
        ImageView iconImv = (ImageView) holder.findViewById(R.id.iconImv);

        TextView numberTv = (TextView) holder.findViewById(R.id.numberTv);
        TextView nameTv = (TextView) holder.findViewById(R.id.nameTv);
        TextView descTv = (TextView) holder.findViewById(R.id.descTv);

        Product data = mDatas.get(position);
        CommUtil.loadImage(mContext, data.getCoverImageName(), iconImv);
        nameTv.setText(data.getPrimaryName());
        descTv.setText(data.getBrandName());
        // The rank comes from the zero-based position: position 0 shows "1" and position 9 shows
        // "10".
        numberTv.setText(String.valueOf(position + 1));

        switch (position) {
            case 0: // 第一名
                numberImv.setVisibility(View.VISIBLE);
                numberImv.setImageResource(R.mipmap.ic_sbq_rank_1);
                numberTv.setBackgroundResource(R.drawable.bg_circle_number_yellow);
                break;
            case 1: // 第二名
                numberImv.setVisibility(View.VISIBLE);
                numberImv.setImageResource(R.mipmap.ic_sbq_rank_2);
                numberTv.setBackgroundResource(R.drawable.bg_circle_number_gray);
                break;
            case 2: // 第三名
                numberImv.setVisibility(View.VISIBLE);
                numberImv.setImageResource(R.mipmap.ic_sbq_rank_3);
                numberTv.setBackgroundResource(R.drawable.bg_circle_number_brown);
                break;
            default: // 其他
                // This branch has to hide the medal because a recycled row that once held a
                // top-three item would still show it. INVISIBLE keeps the image's space in the
                // layout, unlike GONE.
                numberImv.setVisibility(View.INVISIBLE);
                numberTv.setBackgroundResource(R.drawable.bg_circle_number_purple);
                break;
        }
    }
}
