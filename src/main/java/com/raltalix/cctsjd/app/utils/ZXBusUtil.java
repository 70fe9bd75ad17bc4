/*
 * Stateless static helpers for a foreground check, clearing a notification, version lookup,
 * trimming city names and validating coordinates.
 */
package com.raltalix.cctsjd.app.utils;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.raltalix.cctsjd.app.manger.TccApplication;

import java.util.List;

public class ZXBusUtil {

    /**
     * 应用进程不在前台时返回true
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Matches by process name, so only the process named after the package decides the
                // answer.
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // A null process list, or no matching process, counts as foreground.
        return false;
    }

    /**
     * 清除指定id的通知
     */
    public static void clearAppNotifiCation(Context context, int notifyId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(notifyId);
        }
    }

    /**
     * 当前应用的版本号
     */
    public static String getVersionCode() {
        return TccApplication.getInstance().getAppVersionCode();
    }

    /**
     * 去掉城市名末尾的“市”，如“济南市”为“济南”
     */
    public static String converCityName(String cityName) {
        // The length check keeps a lone "市" from becoming an empty string. null is returned
        // unchanged.
        if (cityName != null && cityName.length() > 1 && cityName.endsWith("市")) {
            return cityName.substring(0, cityName.length() - 1);
        }
        return cityName;
    }

    /**
     * 经纬度在有效范围内且不是(0,0)
     */
    public static boolean isGPSValid(LatLng latLng) {
        // (0, 0) is treated as no fix. For example, (91, 10) fails the latitude range, and (0, 0)
        // fails the last test.
        return latLng != null && Math.abs(latLng.latitude) <= 90 && Math.abs(latLng.longitude) <= 180
                && !(latLng.latitude == 0 && latLng.longitude == 0);
    }
}
