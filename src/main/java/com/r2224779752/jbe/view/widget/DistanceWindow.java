/*
 * Shows a list of Distance entries in a popup and reports the one the user taps. init gives the
 * RecyclerView a LinearLayoutManager and a WindowDistanceAdapter over the popup's data list. A row
 * click passes that row's Distance to the registered listener, then dismisses the popup. The
 * listener is read at click time, so it can be set before or after the popup is shown.
 * showDropDown and the listener setter both return the window, so calls can be chained.
 */
package com.r2224779752.jbe.view.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.WindowDistanceAdapter;
import com.r2224779752.jbe.base.BasePopupWindow;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.bean.Distance;

import java.util.List;

public class DistanceWindow extends BasePopupWindow<Distance> {


    @BindView(R.id.simpleRcv)
    RecyclerView simpleRcv;

    public DistanceWindow(Context context, List<Distance> list) {
        super(context, list);
    }

    /********** ↓↓↓↓↓↓↓↓↓↓↓↓ Listener ↓↓↓↓↓↓↓↓↓↓↓↓ **********/
    private DistanceWindow.OnDistanceItemClickListener mListener;

    public interface OnDistanceItemClickListener {

        void onDistanceItemClick(Distance item);
    }

    /**
     * Returns this, so the setter can be chained with showDropDown.
     */
    public DistanceWindow setOnDistanceItemClickListener(OnDistanceItemClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected void init() {
        simpleRcv.setLayoutManager(new LinearLayoutManager(mContext));
        WindowDistanceAdapter adapter = new WindowDistanceAdapter(mContext,R.layout.item_simple_list, mDatas);
        adapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener<Distance>() {
            @Override
            public void onItemClick(Distance distance, int position) {
                // With no listener set, the click is ignored, but the popup still closes. The item
                // is taken from mDatas by position rather than from the adapter's callback
                // argument, so both must index the same list.
                if (mListener != null) {
                    mListener.onDistanceItemClick(mDatas.get(position));
                }
                dismiss();
            }
        });
        simpleRcv.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.window_simple_list;
    }

    public DistanceWindow showDropDown(View anchor) {
        showAsDropDown(anchor);
        return this;
    }

}
