/*
 * Formats a distance in metres as whole metres below 1000 and as kilometres with two decimals from
 * 1000 up.
 */
package com.raltalix.cctsjd.location.utils;

public class DistanceUtil {

    /**
     * 距离（米）显示为“850米”或“1.25公里”
     */
    public static String getDistanceExact(float distance) {
        if (distance < 1000) {
            // The check runs before rounding, so 999.6 prints as "1000米"; 1250 takes the other
            // branch and prints "1.25公里".
            return Math.round(distance) + "米";
        }
        return String.format("%.2f", distance / 1000f) + "公里";
    }
}
