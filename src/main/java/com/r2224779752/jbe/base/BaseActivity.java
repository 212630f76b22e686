/*
 * Base class for the app's activities. onCreate sets the subclass layout, binds ButterKnife views
 * and then calls init, so init can use bound views. attachBaseContext wraps the context with the
 * chosen language, and a lazily created loading dialog and toast helpers are shared by subclasses.
 */
package com.r2224779752.jbe.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.r2224779752.jbe.view.widget.LoadingDialog;
import com.sq.languagelib.MultiLanguageUtil;

public abstract class BaseActivity extends AppCompatActivity {

    protected abstract void init();
    protected abstract int getLayout();

    protected Unbinder unbinder;
    protected LoadingDialog mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: ButterKnife can only find views after the layout is set, and init
        // relies on those bindings.
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();

        }
    }

    protected void showToast(int msg) {
        showToast(getResources().getString(msg));
    }

    /**
     * Reuses the dialog made on the first call until dismissLoading drops it, so the next call
     * after a dismiss creates a new one.
     */
    protected void showLoading() {
        if (mLoading == null) {
            mLoading = LoadingDialog.create(this);
        }
        mLoading.show();
    }
    protected void dismissLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
            mLoading  = null;
        }
    }

    protected void showToast(String msg) {
        ToastUtils.showShort(msg);
    }
}
