/*
 * Binds ProductGroup entries to square tiles showing a title, an optional subtitle and a cover
 * image. The tile's width is only known after layout, so onBind registers a one-shot global-layout
 * listener. That listener copies the measured width into the root's height and into the image's
 * width and height. The list and context come from BaseRcAdapter.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.ProductGroup;
import com.r2224779752.jbe.util.CommUtil;

import java.util.List;

public class HomeSeasonAdapter extends BaseRcAdapter<ProductGroup> {

    public HomeSeasonAdapter(Context context, int layoutId, List<ProductGroup> mData) {
        super(context, layoutId, mData);
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        ImageView imageImv = (ImageView) holder.findViewById(R.id.imageImv);
        TextView titleTv = (TextView) holder.findViewById(R.id.titleTv);
        TextView subTitleTv = (TextView) holder.findViewById(R.id.subTitleTv);
        FrameLayout rootLay = (FrameLayout) holder.findViewById(R.id.rootLay);
        // The listener runs after the next layout pass, when getMeasuredWidth returns a real
        // value. A freshly inflated row that has not been laid out still measures 0 at bind time.
        rootLay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the setLayoutParams calls below, which
                // request another layout, do not fire it again and resize in a loop. For example,
                // a measured width of 360 px gives a 360 x 360 root and a 360 x 360 image.
                rootLay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = rootLay.getMeasuredWidth();
                ViewGroup.LayoutParams rootLp = rootLay.getLayoutParams();
                rootLp.height = width;
                rootLay.setLayoutParams(rootLp);

                ViewGroup.LayoutParams imageImvLp = imageImv.getLayoutParams();
                imageImvLp.width = width;
                imageImvLp.height = width;
                imageImv.setLayoutParams(imageImvLp);
            }
        });

        ProductGroup group = mDatas.get(position);
        titleTv.setText(group.getGroupTitle());
        CommUtil.loadImage(mContext, group.getCoverImage(), imageImv);
        // An empty or null subtitle hides the subtitle view entirely. The visible branch restores
        // a view that a previous group bound to this recycled holder may have hidden.
        if (StringUtils.isEmpty(group.getSubTitle())) {
            subTitleTv.setVisibility(View.GONE);
        } else {
            subTitleTv.setVisibility(View.VISIBLE);
            subTitleTv.setText(group.getSubTitle());
        }
    }

}
