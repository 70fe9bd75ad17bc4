/*
 * Checks the storage-write and phone-state permissions on creation, then either asks for both or
 * initializes the PushManager SDK with ZPushService at once. After the permission dialog,
 * onRequestPermissionsResult initializes push whether or not the user granted the permissions.
 * ZIntentService is registered as the push message receiver on every creation, before any dialog
 * result arrives.
 */
package com.raltalix.energyfly.core.eros.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.raltalix.energyfly.core.eros.ZIntentService;
import com.raltalix.energyfly.core.eros.ZPushService;
import com.igexin.sdk.PushManager;

import java.io.File;

/**
 * 静态权限
 */

public class PermissionActivity extends AppCompatActivity{
    private final static int REQUEST_PERMISSION = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager pkgm = getPackageManager();
        // Each flag asks PackageManager about this app's own package; location holds the
        // READ_PHONE_STATE result.
        boolean sdCard = (PackageManager.PERMISSION_GRANTED == pkgm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()));
        boolean location = (PackageManager.PERMISSION_GRANTED == pkgm.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()));
        // From API 23 both permissions must already be granted to skip the request; below that,
        // only the phone-state check decides.
        if(Build.VERSION.SDK_INT >= 23) {
            if(!sdCard || !location) {
                requestPermission();
            }
            else{
                PushManager.getInstance().initialize(this.getApplicationContext(), ZPushService.class);
            }
        }
        else {
            if(!location) {
                requestPermission();
            }
            else{
                PushManager.getInstance().initialize(this.getApplicationContext(), ZPushService.class);
            }
        }

        // 注册接收推送消息的 IntentService
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), ZIntentService.class);

        File SOFile = new File(getApplicationInfo().nativeLibraryDir + File.separator + "libgetuiext2.so");
    }

    private void requestPermission(){
        // Requests both permissions together under one code, so grantResults holds storage at
        // index 0 and phone state at index 1.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSION);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == REQUEST_PERMISSION){
            // The length check guards against the empty array Android delivers when the request is
            // interrupted; both branches initialize push the same way.
            if(grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                PushManager.getInstance().initialize(this.getApplicationContext(), ZPushService.class);
            } else {
                PushManager.getInstance().initialize(this.getApplicationContext(), ZPushService.class);
            }
        } else {
            // Results for request codes other than this activity's own go to the superclass
            // handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
