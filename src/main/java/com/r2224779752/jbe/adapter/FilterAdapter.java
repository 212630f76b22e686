/*
 * Fills filter cells with Category names. The checked category is drawn in red and the others in
 * black, and a divider is placed between cells. For example, positions 2, 5 and 8 give (pos + 1) %
 * 3 == 0 and hide the divider, while 0, 1, 3 and 4 show it.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.Category;

import java.util.List;

public class FilterAdapter extends BaseRcAdapter<Category> {

    public FilterAdapter(Context c, int layoutId, List<Category> data) {
        super(c, layoutId, data);
    }

    @Override
    protected void onBind(ViewHolder holder, int pos) {
        TextView filterNameTv = holder.findViewById(R.id.filterNameTv);
        View dividingLineView = holder.findViewById(R.id.dividingLineView);
        Category data = mDatas.get(pos);
        filterNameTv.setText(data.getCategoryName());
        // The colour is chosen again on every bind from isCheck, so a recycled cell turns back to
        // black once its category is unchecked.
        filterNameTv.setTextColor(ContextCompat.getColor(mContext, data.isCheck() ? R.color.text_red : R.color.black));
        // no divider after the last item of each row of three
        dividingLineView.setVisibility((pos + 1) % 3 == 0 ? View.GONE : View.VISIBLE);
    }

}
