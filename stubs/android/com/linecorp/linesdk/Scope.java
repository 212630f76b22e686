package com.linecorp.linesdk;

import java.io.Serializable;

/** Stand-in for the LINE SDK's permission scope (no registry serves the SDK): a named scope. */
public class Scope implements Serializable {
    public static final Scope PROFILE = new Scope("profile");

    private final String mCode;

    private Scope(String code) {
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }
}
