package com.r2224779752.jbe.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class SystemUtil {

    /**
     * 设备标识：取 ANDROID_ID（应用拿不到真正的IMEI），取不到时为空字符串
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
