/*
 * Reads screen metrics from a Context and converts between pixels and density-independent units.
 * Two methods only log metrics under the "display" tag. One uses getMetrics, which reports the
 * area available to the app. The other uses getRealMetrics, which reports the full physical
 * display. Widths and heights come either from the Context's resources or, in getScreenWidth_,
 * from the WindowManager's default display. The dp/px pair scales by DisplayMetrics.density.
 */
package com.r2224779752.jbe.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

public class DisplayUtil {

    /**
     * 输出屏幕相关信息
     */
    public static void getScreenRelatedInformation(Context context) {
        final WindowManager mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (mWm != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            mWm.getDefaultDisplay().getMetrics(metrics);
            Log.d("display", "widthPixels = "
                    + metrics.widthPixels + ",heightPixels = "
                    + metrics.heightPixels + "\n,densityDpi = "
                    + metrics.densityDpi + "\n,density = "
                    + metrics.density + ",scaledDensity = "
                    + metrics.scaledDensity);
        }
    }


    /**
     * 输出屏幕真实尺寸相关信息
     */
    public static void getRealScreenRelatedInformation(Context context) {
        final WindowManager mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (mWm != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            mWm.getDefaultDisplay().getRealMetrics(metrics);
            Log.d("display", "widthPixels = "
                    + metrics.widthPixels + ",heightPixels = "
                    + metrics.heightPixels + "\n,densityDpi = "
                    + metrics.densityDpi + "\n,density = "
                    + metrics.density + ",scaledDensity = "
                    + metrics.scaledDensity);
        }
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        // Uses the metrics of the Context's resources and needs no WindowManager. getScreenWidth_
        // asks the default display instead.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth_(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }


    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        return displayMetrics.heightPixels;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value for non-negative input. For
        // example, 100 px at density 3.0 gives 33.33 + 0.5 = 33.83, which casts to 33.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in the other direction: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so
        // 28 px.
        return (int) (dipValue * scale + 0.5f);
    }

}
