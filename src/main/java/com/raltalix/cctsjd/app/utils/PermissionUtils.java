/*
 * Lazily created singleton for permission checks and requests. Every request uses code 1, so the
 * result reaches the calling activity's onRequestPermissionsResult. It can also check whether GPS
 * is enabled and open the app's system settings page.
 */
package com.raltalix.cctsjd.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 权限与GPS检查。申请权限使用请求码1，结果由TccBaseActivity / SimpleWeexActivity的
 * onRequestPermissionsResult处理。
 */
public class PermissionUtils {
    private static final int REQUEST_CODE = 1;
    private static PermissionUtils sInstance;

    public interface OnBooleanListener {
        void onClick(boolean bln);
    }

    public static PermissionUtils getInstance() {
        if (sInstance == null) {
            synchronized (PermissionUtils.class) {
                if (sInstance == null) {
                    sInstance = new PermissionUtils();
                }
            }
        }
        return sInstance;
    }

    private boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * GPS定位是否打开
     */
    public boolean isGPSOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as GPS off instead of throwing.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 是否已有定位权限，结果交给监听
     */
    public void isLocationPermission(Context context, OnBooleanListener listener) {
        // Fine and coarse location must both be granted. The listener runs before this method
        // returns, and nothing is requested.
        listener.onClick(isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    /**
     * 是否已有存储读写权限，没有时申请
     */
    public boolean isGrantExternalRW(Activity activity) {
        // Only the write permission is checked. When it is missing, read and write are requested
        // together and false is returned at once, before the user answers.
        if (isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
        return false;
    }

    /**
     * 检查存储读写权限，没有时申请
     */
    public void isGranRW(Activity activity) {
        isGrantExternalRW(activity);
    }

    /**
     * 未授予时申请该权限，结果由Activity的onRequestPermissionsResult处理；已授予时不做任何事
     */
    public void rwPermissionRequests(Activity activity, String permission, OnBooleanListener listener) {
        // If the permission is already granted, no request is made and no result callback follows.
        if (!isGranted(activity, permission)) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
        }
    }

    /**
     * 打开本应用的系统设置页（权限设置）
     */
    public void goAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI tells the settings screen which app's details to show.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void goSettingIntent(Activity activity) {
        goAppDetailSettingIntent(activity);
    }
}
