package com.baidu.mapapi;

/** Stand-in for the Baidu map SDK's coordinate types (no registry serves the SDK). */
public enum CoordType {
    BD09LL
}
