package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's status change (no registry serves the SDK): a whole new status,
 * or a new centre that keeps the zoom.
 */
public class MapStatusUpdate {
    private final MapStatus mStatus;
    private final LatLng mTarget;

    MapStatusUpdate(MapStatus status, LatLng target) {
        mStatus = status;
        mTarget = target;
    }

    MapStatus applyTo(MapStatus current) {
        if (mStatus != null) {
            // A status built without a centre keeps the current one.
            return new MapStatus(mStatus.zoom, mStatus.target != null ? mStatus.target : current.target);
        }
        return new MapStatus(current.zoom, mTarget);
    }
}
