/*
 * Carries a single login value with device details. The device id is a fixed literal, while the
 * device model comes from SystemUtil when the object is built.
 */
package com.r2224779752.jbe.bean.auth;

import com.r2224779752.jbe.util.SystemUtil;

public class WeChatLoginParam {
    /**
     * Unlike the email parameter classes, deviceId is not looked up from the device, so every
     * instance carries the same value.
     */
    private String deviceId = "12312312312";
    private String deviceType = "android";
    private String deviceMode = SystemUtil.getSystemModel();
    private String LoginPassWord;

    public WeChatLoginParam(String loginPassWord) {
        LoginPassWord = loginPassWord;
    }

    // Only the first argument is kept; the others are ignored.
    public WeChatLoginParam(String loginPassWord, String userName, String loginPermission, String nickName) {
        LoginPassWord = loginPassWord;
    }

    public String getLoginPassWord() {
        return LoginPassWord;
    }

    public void setLoginPassWord(String loginPassWord) {
        LoginPassWord = loginPassWord;
    }
}
