/*
 * Binds products in a recommend-section row, with the final position reserved for an end view
 * instead of a product. Every other position shows the product's primary name and cover image.
 * BaseRcAdapter provides the list and calls onBind.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.util.CommUtil;

import java.util.List;

public class NewProductInRecommendAdapter extends BaseRcAdapter<Product>{

	public NewProductInRecommendAdapter(Context context, int layoutId, List<Product> mData) {
		super(context, layoutId, mData);
	}

	@Override
	protected void onBind(ViewHolder holder, int position) {
		TextView nameTv = (TextView) holder.findViewById(R.id.nameTv);
		ImageView imageImv = (ImageView) holder.findViewById(R.id.imageImv);
		LinearLayout endLay = (LinearLayout) holder.findViewById(R.id.endLay);

		// The last index shows only endLay, so the entry at that index is never read or displayed.
		// With 5 entries, positions 0 to 3 are products and position 4 is the end view. Both
		// branches set all three visibilities, so recycled rows switch cleanly between the two
		// kinds.
		if(position == mDatas.size() - 1) {
			nameTv.setVisibility(View.GONE);
			imageImv.setVisibility(View.GONE);
			endLay.setVisibility(View.VISIBLE);
		}else {
			nameTv.setVisibility(View.VISIBLE);
			imageImv.setVisibility(View.VISIBLE);
			endLay.setVisibility(View.GONE);
			
			Product product = mDatas.get(position);
			nameTv.setText(product.getPrimaryName());
			CommUtil.loadImage(mContext, product.getCoverImageName(), imageImv);
		}
	}

}
