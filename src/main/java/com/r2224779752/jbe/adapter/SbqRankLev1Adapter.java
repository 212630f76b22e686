/*
 * Binds the first level of the top-ten ranking categories. Each row shows the category title and
 * logo, plus a forward arrow. The arrow is hidden only for the category whose title equals the
 * comprehensive_ranking string, so that row alone shows no hint of a further level.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.SbqCategory;
import com.r2224779752.jbe.util.CommUtil;

import java.util.List;

/**
 * 十大好物排行一级列表的适配器
 */
public class SbqRankLev1Adapter extends BaseRcAdapter<SbqCategory> {

    public SbqRankLev1Adapter(Context context, int layoutId, List<SbqCategory> mData) {
        super(context, layoutId, mData);
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        ImageView iconImv = (ImageView) holder.findViewById(R.id.iconImv);
        ImageView toNextImv = (ImageView) holder.findViewById(R.id.toNextImv);
        TextView nameTv = (TextView) holder.findViewById(R.id.nameTv);
        SbqCategory category = mDatas.get(position);

        nameTv.setText(category.getCategoryTitle());
        CommUtil.loadImage(mContext, category.getCategoryLogo(), iconImv);

        // The check compares the shown title with a localized string resource, so it follows the
        // device language; a title differing in any character keeps the arrow visible.
        if(mContext.getString(R.string.comprehensive_ranking).equals(category.getCategoryTitle())) {
            toNextImv.setVisibility(View.GONE);
        } else {
            toNextImv.setVisibility(View.VISIBLE);
        }
    }
}
