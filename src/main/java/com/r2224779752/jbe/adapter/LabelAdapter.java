/*
 * Binds Label objects to text chips. Each chip shows the label name, and its background and text
 * colour are chosen from the label's more flag. BaseRcAdapter supplies the list and context and
 * calls onBind for each position.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.Label;

import java.util.List;

public class LabelAdapter extends BaseRcAdapter<Label> {

	public LabelAdapter(Context context, int layoutId, List<Label> mData) {
		super(context, layoutId, mData);
	}

	@Override
	protected void onBind(ViewHolder holder, int position) {
		TextView contentTv = (TextView) holder.findViewById(R.id.contentTv);
		
		Label label = mDatas.get(position);
		contentTv.setText(label.getLabelName());

		// Both branches set the background and the colour, so a recycled chip never keeps the
		// other state's style. A true flag gives the clickable background with gray text;
		// otherwise the chip gets the not-clickable background with black text.
		if(label.getMore()) {
			contentTv.setBackgroundResource(R.drawable.bg_label_clickable);
			contentTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
		}else {
			contentTv.setBackgroundResource(R.drawable.bg_label_not_clickable);
			contentTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
		}
	}

}
