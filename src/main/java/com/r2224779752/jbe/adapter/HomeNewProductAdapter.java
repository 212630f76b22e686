/*
 * Binds each ProductGroup in the home new-product list to a title and a cover image. The title is
 * the group title, and the image name is handed to CommUtil.loadImage. BaseRcAdapter supplies the
 * list, context and layout and calls onBind for each position.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.ProductGroup;
import com.r2224779752.jbe.util.CommUtil;

import java.util.List;

public class HomeNewProductAdapter extends BaseRcAdapter<ProductGroup>{

	public HomeNewProductAdapter(Context context, int layoutId, List<ProductGroup> mData) {
		super(context, layoutId, mData);
	}

	@Override
	protected void onBind(ViewHolder holder, int position) {
		TextView nameTv = (TextView) holder.findViewById(R.id.nameTv);
		ImageView imageImv = (ImageView) holder.findViewById(R.id.imageImv);
		
		ProductGroup group = mDatas.get(position);
		nameTv.setText(group.getGroupTitle());
		CommUtil.loadImage(mContext, group.getCoverImage(), imageImv);
	}

}
