/*
 * Read-only holder of one userId string; no constructor or setter assigns it.
 */
package com.r2224779752.jbe.bean;

public class AppDownloadResp {

    private String userId;

    public String getUserId() {
        return userId;
    }
}
