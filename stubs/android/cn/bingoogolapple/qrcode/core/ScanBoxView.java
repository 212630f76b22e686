package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for the BGA scanner's frame (no registry serves it): shows only the tip text. */
public class ScanBoxView extends TextView {
    public ScanBoxView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setTipText(String tipText) {
        setText(tipText);
    }
}
