/*
 * Base class for the app's dialogs. On the first create, the getLayoutId layout is inflated once
 * and bound with ButterKnife, and then init runs. A gravity of "bottom" pins the window to the
 * bottom at full width. initSize instead records a width and height that show applies as screen
 * fractions. Views are unbound on every stop and bound again on the next start, and the toast
 * helper reuses one Toast object.
 */
package com.r2224779752.jbe.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.r2224779752.jbe.R;

public abstract class BaseDialog extends Dialog {
    protected abstract int getLayoutId();
    protected abstract void init();

    protected Context mContext;
    private Unbinder unbinder;
    protected View mContentView;
    private float mWidth;
    private float mHeight;
    private boolean initSize;

    private String gravity;
    private Toast toast;

    /**
     * Only the exact string "bottom" changes placement in initDialog; any other value, null
     * included, keeps the theme's placement.
     */
    public BaseDialog(@NonNull Context context, String gravity) {
        this(context);
        this.gravity = gravity;
    }

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.BaseDialog);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();

    }

    protected void  initDialog() {
        // Inflates only once, so a dialog created again keeps the same view tree instead of
        // building a new one.
        if (mContentView == null) {
            mContentView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
            unbinder = ButterKnife.bind(this, mContentView);
        }
        setContentView(mContentView);
        if ("bottom".equals(gravity)) {
            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM); //可设置dialog的位置
            WindowManager.LayoutParams lp = window.getAttributes();

            lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽高可设置具体大小
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(lp);
        }
        init();
    }

    /**
     * Takes effect only in show, so call it before showing. Values other than MATCH_PARENT or
     * WRAP_CONTENT are fractions of the screen; for example, 0.8 on a 1080 px wide display gives
     * 864 px.
     */
    protected void initSize(float width, float height) {
        initSize = true;
        mWidth = width;
        mHeight = height;
    }

    /**
     * Returns the connectivity state and, when offline, also shows the network warning toast.
     */
    protected boolean isNetConnected() {
        boolean connected = NetworkUtils.isConnected();
        if (connected) {
            return true;
        } else {
            showToast("网络环境不稳定，请检查网络设置");
            return false;
        }
    }

    public void showToast(String msg) {
        if (toast == null) {
            // Built on the application context. Later calls change the text of this same toast
            // instead of making new ones.
            toast = Toast.makeText(JbeApp.getInstence(), msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A dialog shown again after a dismiss is not created again, so the views that onStop
        // released are bound here.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, mContentView);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The catch absorbs a null unbinder; the next start binds again.
        try {
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
        unbinder = null;

    }

    @Override
    public void show() {
        // Sizing is applied after super.show, once the window has been created and its theme
        // attributes are in place.
        super.show();
        if (initSize) {
            // Casts the context to BaseActivity, so a dialog sized with initSize must be built
            // with such an activity, otherwise this throws ClassCastException.
            Display display = ((BaseActivity)mContext).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = getWindow().getAttributes();

            //宽高为屏幕尺寸的比例；MATCH_PARENT/WRAP_CONTENT 时直接使用
            lp.height = mHeight == WindowManager.LayoutParams.WRAP_CONTENT ||
                    mHeight == WindowManager.LayoutParams.MATCH_PARENT ?
                    (int)mHeight: (int) (display.getHeight() * mHeight);
            lp.width =mWidth == WindowManager.LayoutParams.WRAP_CONTENT ||
                    mWidth == WindowManager.LayoutParams.MATCH_PARENT ?
                    (int)mWidth: (int) (display.getWidth() * mWidth);

            getWindow().setAttributes(lp);
        }
    }
}
