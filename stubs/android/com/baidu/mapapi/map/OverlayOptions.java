package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's overlay options base (no registry serves the SDK). */
public abstract class OverlayOptions {
}
