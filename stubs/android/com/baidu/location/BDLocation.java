package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's fix (no registry serves the SDK, and it needs native code):
 * latitude, longitude and the fix type. Tests build one with the setters and hand it to
 * LocationClient.deliverLocation.
 */
public class BDLocation {
    /** The fix types of a usable location; other locType values are errors. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private double mLatitude;
    private double mLongitude;
    private int mLocType;

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public int getLocType() {
        return mLocType;
    }

    public void setLocType(int locType) {
        mLocType = locType;
    }
}
