/*
 * Shows one icon per HotRankingCategory in the home hot-ranking list by passing each category's
 * cover image to CommUtil.loadImage. BaseRcAdapter owns the list and drives binding through
 * onBind, and this class sets no text and no click handling.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.HotRankingCategory;
import com.r2224779752.jbe.util.CommUtil;

import java.util.List;

public class HomeHotRankingAdapter extends BaseRcAdapter<HotRankingCategory>{

	public HomeHotRankingAdapter(Context context, int layoutId, List<HotRankingCategory> mData) {
		super(context, layoutId, mData);
	}

	@Override
	protected void onBind(ViewHolder holder, int position) {
		LinearLayout itemLay = (LinearLayout) holder.findViewById(R.id.itemLay);
		ImageView iconImv = (ImageView) holder.findViewById(R.id.iconImv);
		
		HotRankingCategory rankingCategory = mDatas.get(position);
		CommUtil.loadImage(mContext, rankingCategory.getCoverImage(), iconImv);
	}

}
