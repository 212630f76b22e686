/*
 * Shows each search condition as text. When isCheck is true the text is red and the cancel marker
 * is visible; otherwise the text is black and the marker is gone. The adapter only reflects the
 * flag, and nothing here changes it.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.ProductSearchCondition;

import java.util.List;

/**
 * 产品搜索条件适配器
 */
public class ProductSearchConditionAdapter extends BaseRcAdapter<ProductSearchCondition> {

    public ProductSearchConditionAdapter(Context context, int layoutId, List<ProductSearchCondition> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        ProductSearchCondition data = mDatas.get(position);

        TextView conditionTv = (TextView) holder.findViewById(R.id.conditionTv);
        TextView selectCancelTv = (TextView) holder.findViewById(R.id.selectCancelTv);

        conditionTv.setText(data.getCondition());
        // Colour and marker are both set from the flag on every bind, so a recycled row never
        // keeps the previous condition's state.
        conditionTv.setTextColor(ContextCompat.getColor(mContext, data.isCheck() ? R.color.text_red : R.color.black));
        selectCancelTv.setVisibility(data.isCheck() ? View.VISIBLE : View.GONE);
    }
}
