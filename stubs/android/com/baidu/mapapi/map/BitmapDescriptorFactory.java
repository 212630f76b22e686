package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's marker image factory (no registry serves the SDK). */
public class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
