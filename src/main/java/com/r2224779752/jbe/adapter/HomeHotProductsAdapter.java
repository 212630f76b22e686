/*
 * Fills each hot-product row from a Product, with the brand name as the title, the cover image
 * name passed to CommUtil.loadImage, and the primary name as an optional description. The
 * constructor only forwards to BaseRcAdapter, which owns the list and calls the overridden onBind
 * for each position.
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
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.util.CommUtil;

import java.util.List;

public class HomeHotProductsAdapter extends BaseRcAdapter<Product>{

	public HomeHotProductsAdapter(Context context, int layoutId, List<Product> mData) {
		super(context, layoutId, mData);
	}

	@Override
	protected void onBind(ViewHolder holder, int position) {
		ImageView imageImv = (ImageView) holder.findViewById(R.id.imageImv);
		TextView nameTv = (TextView) holder.findViewById(R.id.nameTv);
		TextView descTv = (TextView) holder.findViewById(R.id.descTv);
		
		Product product = mDatas.get(position);
		nameTv.setText(product.getBrandName());
		CommUtil.loadImage(mContext, product.getCoverImageName(), imageImv);
		// With no primary name the description is removed. Otherwise it is made visible again,
		// because the holder may be reused from a row that hid it.
		if(StringUtils.isEmpty(product.getPrimaryName())) {
			descTv.setVisibility(View.GONE);
		}else {
			descTv.setVisibility(View.VISIBLE);
			descTv.setText(product.getPrimaryName());
		}
	}

}
