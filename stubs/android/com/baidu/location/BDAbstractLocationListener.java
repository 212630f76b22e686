package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener (no registry serves the SDK): receives the fixes
 * that LocationClient delivers.
 */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
