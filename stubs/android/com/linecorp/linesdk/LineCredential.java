package com.linecorp.linesdk;

import java.io.Serializable;

/** Stand-in for the LINE SDK's credential (no registry serves the SDK): the access token. */
public class LineCredential implements Serializable {
    private final LineAccessToken mAccessToken;

    public LineCredential(LineAccessToken accessToken) {
        mAccessToken = accessToken;
    }

    public LineAccessToken getAccessToken() {
        return mAccessToken;
    }
}
