/*
 * Binds each collected article to a list row: the title, a cover image loaded through
 * CommUtil.loadImage, and a summary line shown only when there is one. Row views are looked up on
 * every bind from the holder that BaseRcAdapter passes in, and the item is read by position from
 * the inherited mDatas.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.CollectionArticle;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.view.widget.RoundImageView;

import java.util.List;

public class ArticleAdapter extends BaseRcAdapter<CollectionArticle> {

    public ArticleAdapter(Context context, int layoutId, List<CollectionArticle> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        RoundImageView imageImv = holder.findViewById(R.id.imageImv);
        TextView titleTv = holder.findViewById(R.id.titleTv);
        TextView subTitleTv = holder.findViewById(R.id.subTitleTv);
        CollectionArticle item = mDatas.get(position);

        titleTv.setText(item.getArticleTitle());
        CommUtil.loadImage(mContext, item.getCoverImageName(), imageImv);
        // Visibility is set in both branches because rows are reused. Without the VISIBLE branch,
        // a row hidden once for an empty summary would stay hidden when it later shows an article
        // that has a summary.
        if (StringUtils.isEmpty(item.getSummary())) {
            subTitleTv.setVisibility(View.GONE);
        } else {
            subTitleTv.setVisibility(View.VISIBLE);
            subTitleTv.setText(item.getSummary());
        }
    }
}
