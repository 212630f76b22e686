/*
 * Base class for popups that hold one item, a list or no data. Each constructor stores its data
 * before initWindow inflates and binds the layout, sets full width, wrap-content height and a
 * blank background, and then calls init, so init can read mContext, data or mDatas. Bindings are
 * released on every dismiss and restored by bindAgain before the overridden show methods display
 * the popup.
 */
package com.r2224779752.jbe.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

public abstract class BasePopupWindow<T> extends PopupWindow {

    protected Context mContext;
    protected View mContentView;
    protected List<T> mDatas;
    protected T data;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void init();

    public BasePopupWindow(Context mContext) {
        this.mContext = mContext;

        initWindow();
    }

    public BasePopupWindow(Context mContext, T data) {
        this.mContext = mContext;
        this.data = data;

        initWindow();
    }

    public BasePopupWindow(Context mContext, List<T> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;

        initWindow();
    }

    /**
     * Runs inside the constructor, so subclass field initializers have not yet run when
     * getLayoutId and init are called.
     */
    private void initWindow() {

        if (mContentView == null) {
            mContentView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
            unbinder = ButterKnife.bind(this, mContentView);
            setContentView(mContentView);
        }

        // Bindings are released on every dismiss and made again when the popup is shown again.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (unbinder != null) {
                    unbinder.unbind();
                    unbinder = null;
                }
            }
        });

        //窗口大小
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //窗口背景色
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(false);
        setTouchable(true);

        init();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        bindAgain();
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        bindAgain();
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Binds again only after a dismiss has released the views; the first show uses the binding
     * made in initWindow.
     */
    private void bindAgain() {
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, mContentView);
        }
    }
}
