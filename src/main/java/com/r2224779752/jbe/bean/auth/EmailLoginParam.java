/*
 * Bundles a user name and password with device details for an email login. The device fields are
 * filled by initializers when the object is built and have no accessors; only the two credentials
 * can be read or replaced.
 */
package com.r2224779752.jbe.bean.auth;

import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.util.SystemUtil;

public class EmailLoginParam {

    /**
     * Field initializers run before the constructor body, so the device id is looked up again for
     * every new instance.
     */
    private String deviceId = SystemUtil.getDeviceId(JbeApp.getInstence());
    private String deviceType = "android";
    private String deviceMode = SystemUtil.getSystemModel();
    private String UserName;
    private String LoginPassWord;

    public EmailLoginParam(String userName, String loginPassWord) {
        UserName = userName;
        LoginPassWord = loginPassWord;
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

    @Override
    public String toString() {
        return "EmailLoginParam{" +
                "UserName='" + UserName + '\'' +
                ", LoginPassWord='" + LoginPassWord + '\'' +
                '}';
    }
}
