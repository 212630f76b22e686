package com.r2224779752.jbe.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * 选择框（管理模式下的全选）
 */
public class RoundCheckBox extends AppCompatCheckBox {

    public RoundCheckBox(Context context) {
        super(context);
    }

    public RoundCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
