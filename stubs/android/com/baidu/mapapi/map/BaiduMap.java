package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu map controller (no registry serves the SDK): keeps the map status and the
 * overlays added, readable through getMapStatus and getOverlays; nothing is drawn.
 */
public class BaiduMap {
    private final List<Overlay> mOverlays = new ArrayList<>();
    private MapStatus mMapStatus = new MapStatus.Builder().build();

    BaiduMap() {
    }

    public void setMapStatus(MapStatusUpdate update) {
        mMapStatus = update.applyTo(mMapStatus);
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = new Overlay(options);
        mOverlays.add(overlay);
        return overlay;
    }

    /** The overlays added, in order. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(mOverlays);
    }
}
