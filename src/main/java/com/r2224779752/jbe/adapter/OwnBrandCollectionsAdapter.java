/*
 * Binds a brand's own collections to rows, each showing a BrandDetailCollection's name and logo;
 * the logo name is passed to CommUtil.loadImage. BaseRcAdapter holds the list and context and
 * calls onBind for each position. No visibility or click handling is done here.
 */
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

public class OwnBrandCollectionsAdapter extends BaseRcAdapter<BrandDetailCollection>{

	public OwnBrandCollectionsAdapter(Context context, int layoutId, List<BrandDetailCollection> mData) {
		super(context, layoutId, mData);
	}

	@Override
	protected void onBind(ViewHolder holder, int position) {
		TextView nameTv = (TextView) holder.findViewById(R.id.nameTv);
		ImageView imageImv = (ImageView) holder.findViewById(R.id.imageImv);
		
		BrandDetailCollection collection = mDatas.get(position);
		nameTv.setText(collection.getBrandCollectionName());
		CommUtil.loadImage(mContext, collection.getLogoName(), imageImv);
	}

}
