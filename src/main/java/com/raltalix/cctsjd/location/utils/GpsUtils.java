/*
 * Small coordinate helpers: a zero check, conversion from the search SDK's LatLonPoint to the map
 * SDK's LatLng, and a west-facing test.
 */
package com.raltalix.cctsjd.location.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class GpsUtils {

    /**
     * 坐标值不为0时视为有效
     */
    public static boolean latlngIsNotNull(double value) {
        return value != 0;
    }

    public static LatLng pointToLatLng(LatLonPoint point) {
        // A null point throws a NullPointerException.
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * 终点在起点以西时为true（使用朝西的车辆图标）
     */
    public static boolean markerDirection(double start, double end) {
        return end < start;
    }
}
