/*
 * Converts vehicle headings into map-marker rotation angles.
 */
package com.raltalix.cctsjd.app.utils;

public class ZXBusFilterGPSUtil {

    /**
     * 车辆航向（正北起顺时针，度）转为地图标记的旋转角（逆时针为正），结果在(-360, 0]
     */
    public static double getBusAngle(double angle) {
        // Examples: 450 becomes 90, then -90; -90 becomes 270, then -270.
        return -(((angle % 360) + 360) % 360);
    }
}
