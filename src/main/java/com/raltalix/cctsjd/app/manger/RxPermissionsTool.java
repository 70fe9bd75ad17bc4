/*
 * Fluent helper: with() wraps an activity, addPermission() collects distinct permissions, and
 * initPermission() checks each one and asks for all ungranted ones in a single system request
 * under request code 1.
 */
package com.raltalix.cctsjd.app.manger;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 收集权限后一次申请未授予的权限，结果由调用方的onRequestPermissionsResult处理
 */
public class RxPermissionsTool {
    /**
     * 与TccBaseActivity.PERMISSON_REQUESTCODE相同，拒绝时由基类提示
     */
    private static final int REQUEST_CODE = 1;
    private Activity mActivity;
    /**
     * Insertion-ordered, and addPermission skips duplicates, so the request array never repeats a
     * permission.
     */
    private List<String> permissionList = new ArrayList<>();

    private RxPermissionsTool(Activity activity) {
        mActivity = activity;
    }

    public static RxPermissionsTool with(Activity activity) {
        return new RxPermissionsTool(activity);
    }

    public RxPermissionsTool addPermission(String permission) {
        if (!permissionList.contains(permission)) {
            permissionList.add(permission);
        }
        return this;
    }

    public void initPermission() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissionList) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // When every permission is already granted, nothing is requested and no
        // onRequestPermissionsResult callback follows.
        if (denied.size() > 0) {
            ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[denied.size()]), REQUEST_CODE);
        }
    }
}
