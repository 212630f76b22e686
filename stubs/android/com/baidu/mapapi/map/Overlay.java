package com.baidu.mapapi.map;

/** Stand-in for an overlay on the Baidu map (no registry serves the SDK): the options it was added with. */
public class Overlay {
    private final OverlayOptions mOptions;

    Overlay(OverlayOptions options) {
        mOptions = options;
    }

    public OverlayOptions getOptions() {
        return mOptions;
    }
}
