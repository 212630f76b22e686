package com.r2224779752.jbe.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's banner tag; all behaviour is the library banner's.
 */
public class Banner extends com.youth.banner.Banner {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
