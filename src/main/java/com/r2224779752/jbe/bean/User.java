/*
 * Read-only account record holding a userId, a token string, a user name, a nick name and a head
 * image, none of which is assigned by code here.
 */
package com.r2224779752.jbe.bean;

public class User {

    private String userId;
    private String token;
    private String userName;
    private String nickName;
    private String headImage;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImage() {
        return headImage;
    }
}
