package com.linecorp.linesdk;

/** Stand-in for the LINE SDK's result codes (no registry serves the SDK). */
public enum LineApiResponseCode {
    SUCCESS,
    CANCEL,
    INTERNAL_ERROR
}
