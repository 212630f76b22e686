/*
 * Lists brands in the home recent-updates list, with each row showing a Brand's name and its logo;
 * the logo name is handed to CommUtil.loadImage. The constructor only forwards to BaseRcAdapter,
 * which owns the list and calls onBind for each position.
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

public class HomeRecentUpdatesAdapter extends BaseRcAdapter<Brand>{

	public HomeRecentUpdatesAdapter(Context context, int layoutId, List<Brand> mData) {
		super(context, layoutId, mData);
	}

	@Override
	protected void onBind(ViewHolder holder, int position) {
		TextView nameTv = (TextView) holder.findViewById(R.id.nameTv);
		ImageView imageImv = (ImageView) holder.findViewById(R.id.imageImv);
		
		Brand brand = mDatas.get(position);
		nameTv.setText(brand.getBrandName());
		CommUtil.loadImage(mContext, brand.getLogoName(), imageImv);
	}

}
