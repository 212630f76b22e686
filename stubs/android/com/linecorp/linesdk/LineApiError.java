package com.linecorp.linesdk;

import java.io.Serializable;

/** Stand-in for the LINE SDK's error details (no registry serves the SDK): a message. */
public class LineApiError implements Serializable {
    private final String mMessage;

    public LineApiError(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return "LineApiError{message='" + mMessage + "'}";
    }
}
