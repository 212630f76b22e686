/*
 * Binds each ProductGroup in a home category list to one row: the cover image goes to
 * CommUtil.loadImage, the group title becomes the row name, and the subtitle fills a description
 * line only when present. BaseRcAdapter, whose onBind hook this overrides, holds the list, context
 * and row layout given to the constructor.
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

public class HomeCategoryAdapter extends BaseRcAdapter<ProductGroup>{

	public HomeCategoryAdapter(Context context, int layoutId, List<ProductGroup> mData) {
		super(context, layoutId, mData);
	}

	@Override
	protected void onBind(ViewHolder holder, int position) {
		ImageView top2BannerImv = (ImageView) holder.findViewById(R.id.top2BannerImv);
		TextView categoryNameTv = (TextView) holder.findViewById(R.id.categoryNameTv);
		TextView descTv = (TextView) holder.findViewById(R.id.descTv);

		ProductGroup group = mDatas.get(position);
		CommUtil.loadImage(mContext, group.getCoverImage(), top2BannerImv);
		categoryNameTv.setText(group.getGroupTitle());
		// StringUtils.isEmpty is true for null or empty text, and then the description is set GONE
		// so it takes no space. The else branch sets VISIBLE again because a recycled row may have
		// been hidden by an earlier group.
		if(StringUtils.isEmpty(group.getSubTitle())) {
			descTv.setVisibility(View.GONE);
		}else {
			descTv.setVisibility(View.VISIBLE);
			descTv.setText(group.getSubTitle());
		}
	}

}
