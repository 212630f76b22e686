/*
 * Adds no fields; only the inherited StatusOnlyResp status flag is carried.
 */
package com.r2224779752.jbe.bean.auth;

import com.r2224779752.jbe.bean.StatusOnlyResp;

public class SendEmailCodeResp extends StatusOnlyResp {
}
