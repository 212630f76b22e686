/*
 * Write-only login request with a head image, a nick name and a thirdAppUId, each set through its
 * own setter.
 */
package com.r2224779752.jbe.bean.auth;

public class LineLoginParam {

    private String headImage;
    private String nickName;
    private String thirdAppUId;

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setThirdAppUId(String thirdAppUId) {
        this.thirdAppUId = thirdAppUId;
    }
}
