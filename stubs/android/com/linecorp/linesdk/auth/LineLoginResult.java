package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;

import java.io.Serializable;

/**
 * Stand-in for the LINE SDK's login result (no registry serves the SDK). The login screen hands it
 * back in the result intent as the Serializable extra EXTRA_RESULT; LineLoginApi reads it from
 * there. Test hook: build one with the constructor and put it in an Intent under EXTRA_RESULT.
 */
public class LineLoginResult implements Serializable {
    public static final String EXTRA_RESULT = "com.linecorp.linesdk.auth.LOGIN_RESULT";

    private final LineApiResponseCode mResponseCode;
    private final LineCredential mLineCredential;
    private final LineProfile mLineProfile;
    private final LineApiError mErrorData;

    public LineLoginResult(LineApiResponseCode responseCode, LineCredential lineCredential,
                           LineProfile lineProfile, LineApiError errorData) {
        mResponseCode = responseCode;
        mLineCredential = lineCredential;
        mLineProfile = lineProfile;
        mErrorData = errorData;
    }

    public LineApiResponseCode getResponseCode() {
        return mResponseCode;
    }

    public LineCredential getLineCredential() {
        return mLineCredential;
    }

    public LineProfile getLineProfile() {
        return mLineProfile;
    }

    public LineApiError getErrorData() {
        return mErrorData;
    }
}
