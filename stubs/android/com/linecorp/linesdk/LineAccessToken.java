package com.linecorp.linesdk;

import java.io.Serializable;

/** Stand-in for the LINE SDK's access token (no registry serves the SDK): the token string. */
public class LineAccessToken implements Serializable {
    private final String mTokenString;

    public LineAccessToken(String tokenString) {
        mTokenString = tokenString;
    }

    public String getTokenString() {
        return mTokenString;
    }
}
