package com.r2224779752.jbe.bean;

/**
 * Responses that carry only {status}.
 */
public class StatusOnlyResp {

    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
