package com.r2224779752.jbe.view.widget;

import android.content.Context;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseDialog;

/**
 * 加载中弹窗
 */
public class LoadingDialog extends BaseDialog {
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;

    private LoadingDialog(@NonNull Context context) {
        super(context);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void init() {
        setCanceledOnTouchOutside(false);
    }
}
