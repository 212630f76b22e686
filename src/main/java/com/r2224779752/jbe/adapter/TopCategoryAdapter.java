/*
 * Binds top-level categories to rows of the layout passed in, showing each name with colours that
 * mark whether it is checked. mDatas and mContext are fields of BaseRcAdapter.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.Category;

import java.util.List;

public class TopCategoryAdapter extends BaseRcAdapter<Category> {

    public TopCategoryAdapter(Context context, int layoutId, List<Category> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        TextView nameTv = (TextView) holder.findViewById(R.id.categoryNameTv);
        Category category = mDatas.get(position);
        nameTv.setText(category.getCategoryName());
        // Checked gives red text on white, otherwise black text on grey; both colours are set on
        // every bind, so a recycled row never keeps an old highlight.
        nameTv.setTextColor(ContextCompat.getColor(mContext, (category.isCheck() ? R.color.text_red : R.color.black)));
        nameTv.setBackgroundColor(ContextCompat.getColor(mContext, (category.isCheck() ? R.color.white : R.color.bg_gray)));
    }
}
