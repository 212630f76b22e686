/*
 * Shows a list of ShopState items as a vertical RecyclerView inside a popup, passes the tapped
 * item to an optional listener and then closes the popup. The list reaches the base popup through
 * the constructor and is read back as mDatas. The init override builds the adapter over that list,
 * and getLayoutId supplies the popup's layout. The listener setter and showDropDown both return
 * this, so the calls can be chained.
 */
package com.r2224779752.jbe.view.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.WindowStateAdapter;
import com.r2224779752.jbe.base.BasePopupWindow;
import com.r2224779752.jbe.bean.ShopState;

import java.util.List;

public class StatesWindow extends BasePopupWindow<ShopState> {
    /**
     * The generated StatesWindow_ViewBinding fills this field, and it must be bound before init
     * runs, because init calls methods on it.
     */
    @BindView(R.id.simpleRcv)
    RecyclerView simpleRcv;
    /**
     * May stay null, in which case a tap only dismisses the popup.
     */
    private OnStateItemClickListener mListener;

    public StatesWindow(Context context, List<ShopState> list) {
        super(context, list);
    }

    public StatesWindow setOnStateItemClickListener(OnStateItemClickListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    protected void init() {
        simpleRcv.setLayoutManager(new LinearLayoutManager(mContext));
        WindowStateAdapter adapter = new WindowStateAdapter(mContext, R.layout.item_simple_list, mDatas);
        // The listener is read at tap time, so one set after init still receives clicks; dismiss
        // runs whether or not a listener exists.
        adapter.setOnItemClickListener((bean, position) -> {
            if (mListener != null) {
                mListener.onStateItemClick(mDatas.get(position));
            }
            dismiss();
        });
        simpleRcv.setAdapter(adapter);
    }

    /**
     * Anchors the popup below the given view and returns this for chaining.
     */
    public StatesWindow showDropDown(View anchor) {
        showAsDropDown(anchor);
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.window_simple_list;
    }

    public interface OnStateItemClickListener {
        void onStateItemClick(ShopState bean);
    }
}
