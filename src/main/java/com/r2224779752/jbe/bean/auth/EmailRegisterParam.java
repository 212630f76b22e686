/*
 * Bundles a user name, password, nick name and email with device details for an email
 * registration. It holds two sets of device fields whose names differ only in case. The lowercase
 * set is filled from SystemUtil and the app instance when the object is built and has no
 * accessors. The capitalized set starts with fixed defaults, and it is the one the getters and
 * setters use.
 */
package com.r2224779752.jbe.bean.auth;

import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.util.SystemUtil;

public class EmailRegisterParam {
    private String deviceId = SystemUtil.getDeviceId(JbeApp.getInstence());
    private String deviceType = "android";
    private String deviceMode = SystemUtil.getSystemModel();
    /**
     * getDeviceId, getDeviceType and getDeviceMode return these capitalized fields, so they report
     * these defaults, not the SystemUtil values above, until a setter replaces them.
     */
    private String DeviceId = "unknown";
    private String DeviceType = "Android";
    private String DeviceMode = "unknown";
    private String UserName;
    private String LoginPassWord;

    private String NickName;
    private String Email;

    public EmailRegisterParam(String userName, String loginPassWord, String nickName, String email) {
        UserName = userName;
        LoginPassWord = loginPassWord;
        NickName = nickName;
        Email = email;

    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getLoginPassWord() {
        return LoginPassWord;
    }

    public void setLoginPassWord(String loginPassWord) {
        LoginPassWord = loginPassWord;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getDeviceMode() {
        return DeviceMode;
    }

    public void setDeviceMode(String deviceMode) {
        DeviceMode = deviceMode;
    }
}
