/*
 * Binds second-level categories to rows showing the category name and an image whose source comes
 * from getImageName, loaded with CommUtil.loadImage; no click handling is set here.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.Category;
import com.r2224779752.jbe.util.CommUtil;

import java.util.List;

/**
 * 二级分类的适配器
 */
public class SecondCategoryAdapter extends BaseRcAdapter<Category> {

    public SecondCategoryAdapter(Context context, int layoutId, List<Category> mData) {
        super(context, layoutId, mData);
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        ImageView imgImv = (ImageView) holder.findViewById(R.id.imgImv);
        TextView nameTv = (TextView) holder.findViewById(R.id.nameTv);

        // The item is read by the bound position, so the list must not be changed without
        // notifying the adapter.
        final Category category = mDatas.get(position);
        nameTv.setText(category.getCategoryName());
        CommUtil.loadImage(mContext, category.getImageName(), imgImv);

    }

}
