/*
 * Records the device id, a fixed "android" type and the system model when the object is
 * constructed. The fields are written only in the constructor, so they keep the values read at
 * that moment.
 */
package com.r2224779752.jbe.bean;

import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.util.SystemUtil;

/**
 * @desc app下载参数
 **/

public class AppDownloadParam {

    private String deviceId;
    private String deviceType;
    private String deviceMode;


    public AppDownloadParam() {
        this.deviceId =SystemUtil.getDeviceId(JbeApp.getInstence());
        this.deviceType = "android";
        this.deviceMode = SystemUtil.getSystemModel();
    }


}
