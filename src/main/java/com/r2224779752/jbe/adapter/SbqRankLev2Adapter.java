/*
 * Binds the second level of the ranking categories as expandable rows. When a row's category is
 * checked, it shows an up arrow. If that category also has children, the row shows them in a
 * nested vertical list built with SbqRankLev3Adapter. A tap on a child goes to the
 * OnAdapterOperateListener given at construction. A row changes between open and closed only when
 * its checked flag changes and the row is bound again.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.SbqCategory;
import com.r2224779752.jbe.util.CommUtil;

import java.util.List;

/**
 * 十大好物排行二级列表的适配器
 */
public class SbqRankLev2Adapter extends BaseRcAdapter<SbqCategory> {

    /**
     * May be null; taps on third-level items are then ignored.
     */
    private OnAdapterOperateListener mListener;

    public SbqRankLev2Adapter(Context context, int layoutId, List<SbqCategory> mData, OnAdapterOperateListener listener) {
        super(context, layoutId, mData);
        mListener = listener;
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        TextView nameTv = (TextView) holder.findViewById(R.id.nameTv);
        ImageView toNextImv = (ImageView) holder.findViewById(R.id.toNextImv);
        RecyclerView dataRcv = (RecyclerView) holder.findViewById(R.id.dataRcv);
        LinearLayout thrirdCategoryLay = (LinearLayout) holder.findViewById(R.id.thrirdCategoryLay);
        SbqCategory category = mDatas.get(position);
        nameTv.setText(category.getCategoryTitle());

        // Checked means expanded: the arrow points up and the container for child categories is
        // shown.
        if (category.isCheck()) {
            toNextImv.setImageResource(R.mipmap.ic_arrow_up);
            thrirdCategoryLay.setVisibility(View.VISIBLE);

            List<SbqCategory> childrenCategories = category.getChildrenCategories();
            if (CommUtil.isListNotEmpty(childrenCategories)) {
                dataRcv.setVisibility(View.VISIBLE);
                // The nested list gets a fresh vertical layout manager and adapter on each bind,
                // so a recycled row does not keep another category's children.
                dataRcv.setLayoutManager(new LinearLayoutManager(mContext));
                SbqRankLev3Adapter adapter = new SbqRankLev3Adapter(mContext, R.layout.item_sbq_rank_lev3, childrenCategories);
                adapter.setOnItemClickListener(new OnItemClickListener<SbqCategory>() {
                    @Override
                    public void onItemClick(SbqCategory childcategory, int position) {
                        if (mListener != null) {
                            mListener.onChcek(childcategory);
                        }
                    }
                });
                dataRcv.setAdapter(adapter);
            } else {
                thrirdCategoryLay.setVisibility(View.GONE);
            }
        } else {
            toNextImv.setImageResource(R.mipmap.ic_arrow_down);
            dataRcv.setVisibility(View.GONE);
        }
    }

    /**
     * Callback for a tap on a third-level category; it receives the child category itself rather
     * than its position.
     */
    public interface OnAdapterOperateListener{
        void onChcek(SbqCategory category);
    }
}
