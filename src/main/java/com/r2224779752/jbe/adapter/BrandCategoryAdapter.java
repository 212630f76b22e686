/*
 * Binds top-level categories to tiles: the name, a background image chosen by category id through
 * DataUtils.getTopCategoryImg, and a coloured cover whose drawable depends on the row's position
 * and on whether the category is checked. A checked category gets the active cover drawable; the
 * checked category with id 0 also gets its name in black.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.Category;
import com.r2224779752.jbe.util.DataUtils;

import java.util.List;

public class BrandCategoryAdapter extends BaseRcAdapter<Category> {


    public BrandCategoryAdapter(Context context, int layoutId, List<Category> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        ImageView bgImv = holder.findViewById(R.id.bgImv);
        TextView nameTv = holder.findViewById(R.id.nameTv);
        View coverView = holder.findViewById(R.id.corverBgView);
        Category item = mDatas.get(position);
        nameTv.setText(item.getCategoryName());
        // The background comes from the category id, not the position, so a category keeps its
        // image when the list order changes.
        bgImv.setImageResource(DataUtils.getTopCategoryImg(item.getCategoryId()));

        // Both conditions must hold for black text: a checked category with id 5, or an unchecked
        // one with id 0, gets white. The else branch also resets a recycled row that was black
        // before.
        if( item.isCheck() && item.getCategoryId()==0 ){
            nameTv.setTextColor(ContextCompat.getColor(mContext,R.color.black));
        }else{
            nameTv.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }

        // The cover cycles through eleven drawable pairs keyed by position % 11 + 1. Position 0
        // gives case 1, position 10 gives case 11, and position 11 starts over at case 1.
        switch (position % 11 + 1) {
            // For example, position 23 gives 23 % 11 = 1 and so case 2. The cases cover every
            // value from 1 to 11, so each row gets a cover. Each case picks the active drawable
            // when the item is checked.
            case 1:
                coverView.setBackgroundResource(item.isCheck() ? R.drawable.bg_brand_category_active_1 : R.drawable.bg_brand_category_1);
                break;
            case 2:
                coverView.setBackgroundResource(item.isCheck() ? R.drawable.bg_brand_category_active_2 : R.drawable.bg_brand_category_2);
                break;
            case 3:
                coverView.setBackgroundResource(item.isCheck() ? R.drawable.bg_brand_category_active_3 : R.drawable.bg_brand_category_3);
                break;
            case 4:
                coverView.setBackgroundResource(item.isCheck() ? R.drawable.bg_brand_category_active_4 : R.drawable.bg_brand_category_4);
                break;
            case 5:
                coverView.setBackgroundResource(item.isCheck() ? R.drawable.bg_brand_category_active_5 : R.drawable.bg_brand_category_5);
                break;
            case 6:
                coverView.setBackgroundResource(item.isCheck() ? R.drawable.bg_brand_category_active_6 : R.drawable.bg_brand_category_6);
                break;
            case 7:
                coverView.setBackgroundResource(item.isCheck() ? R.drawable.bg_brand_category_active_7 : R.drawable.bg_brand_category_7);
                break;
            case 8:
                coverView.setBackgroundResource(item.isCheck() ? R.drawable.bg_brand_category_active_8 : R.drawable.bg_brand_category_8);
                break;
            case 9:
                coverView.setBackgroundResource(item.isCheck() ? R.drawable.bg_brand_category_active_9 : R.drawable.bg_brand_category_9);
                break;
            case 10:
                coverView.setBackgroundResource(item.isCheck() ? R.drawable.bg_brand_category_active_10 : R.drawable.bg_brand_category_10);
                break;
            case 11:
                coverView.setBackgroundResource(item.isCheck() ? R.drawable.bg_brand_category_active_11 : R.drawable.bg_brand_category_11);
                break;
        }
    }
}
