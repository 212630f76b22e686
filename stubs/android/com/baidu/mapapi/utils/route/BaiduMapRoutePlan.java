package com.baidu.mapapi.utils.route;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's hand-over to the Baidu Map app (no registry serves the SDK):
 * answers as when that app cannot be opened, so no route is started.
 */
public class BaiduMapRoutePlan {
    private BaiduMapRoutePlan() {
    }

    /** Returns false: the route is not opened. */
    public static boolean openBaiduMapTransitRoute(RouteParaOption option, Context context) {
        return false;
    }

    public static void finish(Context context) {
    }
}
