package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's route request (no registry serves the SDK): the builder calls
 * only, since BaiduMapRoutePlan opens no route.
 */
public class RouteParaOption {
    public enum EBusStrategyType {
        bus_recommend_way
    }

    public RouteParaOption startPoint(LatLng startPoint) {
        return this;
    }

    public RouteParaOption endPoint(LatLng endPoint) {
        return this;
    }

    public RouteParaOption busStrategyType(EBusStrategyType type) {
        return this;
    }
}
