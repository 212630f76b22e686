/*
 * StatusOnlyResp extended with an errorMessage text alongside the inherited status flag.
 */
package com.r2224779752.jbe.bean;

public class FeedbackVo extends StatusOnlyResp {

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
