package com.r2224779752.jbe.view.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.WindowCityAdapter;
import com.r2224779752.jbe.base.BasePopupWindow;
import com.r2224779752.jbe.bean.City;

import java.util.List;

/**
 * Drop-down popup listing cities. Tapping a row reports that city to the listener and closes the
 * popup.
 */
public class CitiesWindow extends BasePopupWindow<City> {
    @BindView(R.id.simpleRcv)
    RecyclerView simpleRcv;
    private OnCityItemClickListener mListener;

    public CitiesWindow(Context context, List<City> list) {
        super(context, list);
    }

    public CitiesWindow setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    protected void init() {
        simpleRcv.setLayoutManager(new LinearLayoutManager(mContext));
        WindowCityAdapter adapter = new WindowCityAdapter(mContext, R.layout.item_simple_list, mDatas);
        adapter.setOnItemClickListener((bean, position) -> {
            if (mListener != null) {
                mListener.onCityItemClick(mDatas.get(position));
            }
            dismiss();
        });
        simpleRcv.setAdapter(adapter);
    }

    public CitiesWindow showDropDown(View anchor) {
        showAsDropDown(anchor);
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.window_simple_list;
    }

    public interface OnCityItemClickListener {
        void onCityItemClick(City city);
    }
}
