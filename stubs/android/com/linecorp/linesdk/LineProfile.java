package com.linecorp.linesdk;

import android.net.Uri;

import java.io.Serializable;

/** Stand-in for the LINE SDK's user profile (no registry serves the SDK): id, name and picture. */
public class LineProfile implements Serializable {
    private final String mUserId;
    private final String mDisplayName;
    // Kept as text, because Uri is not Serializable.
    private final String mPictureUrl;

    public LineProfile(String userId, String displayName, Uri pictureUrl) {
        mUserId = userId;
        mDisplayName = displayName;
        mPictureUrl = pictureUrl == null ? null : pictureUrl.toString();
    }

    public String getUserId() {
        return mUserId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    /** Null when the user has no picture. */
    public Uri getPictureUrl() {
        return mPictureUrl == null ? null : Uri.parse(mPictureUrl);
    }
}
