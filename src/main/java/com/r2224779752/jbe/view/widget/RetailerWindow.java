package com.r2224779752.jbe.view.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.WindowRetailerAdapter;
import com.r2224779752.jbe.base.BasePopupWindow;
import com.r2224779752.jbe.bean.Retailer;

import java.util.List;

/**
 * Drop-down popup listing retailers. Tapping a row reports that retailer to the listener and
 * closes the popup.
 */
public class RetailerWindow extends BasePopupWindow<Retailer> {
    @BindView(R.id.simpleRcv)
    RecyclerView simpleRcv;
    private OnRetailerItemClickListener mListener;

    public RetailerWindow(Context context, List<Retailer> list) {
        super(context, list);
    }

    public RetailerWindow setOnRetailerItemClickListener(OnRetailerItemClickListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    protected void init() {
        simpleRcv.setLayoutManager(new LinearLayoutManager(mContext));
        WindowRetailerAdapter adapter = new WindowRetailerAdapter(mContext, R.layout.item_simple_list, mDatas);
        adapter.setOnItemClickListener((bean, position) -> {
            if (mListener != null) {
                mListener.onRetailerItemClick(mDatas.get(position));
            }
            dismiss();
        });
        simpleRcv.setAdapter(adapter);
    }

    public RetailerWindow showDropDown(View anchor) {
        showAsDropDown(anchor);
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.window_simple_list;
    }

    public interface OnRetailerItemClickListener {
        void onRetailerItemClick(Retailer retailer);
    }
}
