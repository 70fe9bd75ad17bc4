/*
 * Hosts a Weex page as an activity and ties its life cycle to app-wide bookkeeping. onCreate
 * checks storage permission, resolves the page's instance key and pushes the activity onto
 * TccActivityManager. postRender registers the key with the rendered Weex instance id, and
 * onDestroy undoes both steps. onStart and onStop keep the manager's background flag current,
 * onResume polls offline push messages, and the permission result handler shows a settings dialog
 * when a request was denied.
 */
package com.raltalix.cctsjd.app.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import com.eros.framework.activity.MainActivity;
import com.eros.framework.model.RouterModel;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccActivityManager;
import com.raltalix.cctsjd.app.utils.PermissionUtils;
import com.raltalix.cctsjd.app.utils.ZXBusUtil;
import com.raltalix.cctsjd.utils.ErosUtils;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModelDao;

public class SimpleWeexActivity extends MainActivity {
    public static final  String INSTANCE_KEY = "instance_key";
    private static final int    PERMISSON_REQUESTCODE = 1;
    /**
     * Key under which this page's Weex instance is registered; it comes from the intent extra, or
     * from the router model's url when that extra is empty.
     */
    private              String instanceKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isGranRW(this);
        instanceKey = getIntent().getStringExtra(INSTANCE_KEY);
        if(TextUtils.isEmpty(instanceKey)){
            // Fallback for activities opened through the router, which pass a RouterModel under
            // ROUTERPARAMS instead of INSTANCE_KEY.
            instanceKey = ((RouterModel)getIntent().getSerializableExtra("ROUTERPARAMS")).url;
        }

        TccActivityManager.getInstance().pushOneActivity(this);
    }

    @Override
    protected void postRender() {
        super.postRender();

        // Runs after rendering so the key is paired with the rendered instance's id; onDestroy
        // unregisters the same pair.
        ErosUtils.PageInstanceManager.getInstance()
                .register(instanceKey, getWXSDkInstance().getInstanceId());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume schedules one query 2000 ms later on this thread's looper, so quick repeated
        // resumes schedule repeated queries.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PushMessageModelDao.getInstance().queryOffLineMessage();
            }
        }, 2000);
    }

    @Override
    protected void onStart() {
        super.onStart();
        TccActivityManager.setBackgroudMode(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is set only when ZXBusUtil reports that the app was brought to the background;
        // onStart clears it again.
        if (ZXBusUtil.isApplicationBroughtToBackground(this)) {
            TccActivityManager.setBackgroudMode(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Reverses the push from onCreate and the registration from postRender, using the same key
        // and instance id.
        TccActivityManager.getInstance().popOneActivity(this);
        ErosUtils.PageInstanceManager.getInstance()
                .unregister(instanceKey, getWXSDkInstance().getInstanceId());
        super.onDestroy();
    }


    /**
     * 判断是否获取写权限
     *
     * @param activity
     */
    public void isGranRW(final Activity activity) {

        // Without write permission the user is sent straight to settings, and no runtime request
        // is made.
        if (!PermissionUtils.getInstance().isGrantExternalRW(activity)) {
            PermissionUtils.getInstance().goSettingIntent(activity);
            return;
        }
        // A false result from this request sends the user to the app settings.
        PermissionUtils.getInstance().rwPermissionRequests(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new PermissionUtils.OnBooleanListener() {
                    @Override
                    public void onClick(boolean value) {
                        if (value) {
                            // 检查写权限
                            if (PermissionUtils.getInstance()
                                    .isGrantExternalRW(activity)) {
                                PermissionUtils.getInstance()
                                        .goSettingIntent(activity);
                            }

                        } else {//权限请求失败，去设置-》APP设置-开启应用权限
                            PermissionUtils.getInstance().goSettingIntent(
                                    activity);
                            return;
                        }

                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSON_REQUESTCODE:
                // Any denied entry triggers at most one dialog, chosen by the first storage or
                // location permission in the list; for example, [ACCESS_FINE_LOCATION,
                // WRITE_EXTERNAL_STORAGE] shows the location text. An empty result array counts as
                // granted, so nothing is shown.
                if (!verifyPermissions(grantResults)) {
                    for (String permisson : permissions) {
                        if (permisson.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showMissingPermissionDialog("为了提供数据缓存服务,通村村向您申请存储权限");
                            break;
                        } else if ((permisson.equals(Manifest.permission.ACCESS_FINE_LOCATION)
                                || (permisson.equals(Manifest.permission.ACCESS_COARSE_LOCATION)))) {
                            showMissingPermissionDialog("为了提供更加精准的定位以及路线查询服务,通村村向您申请定位权限");
                            break;
                        }
                    }
                    // Runs after the loop even when no permission matched a dialog.
                    onClick(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 返回true表示可以使用  返回false表示不可以使用
     */
    protected boolean verifyPermissions(int[] grantResults) {
        // 至少一个权限未授予，则返回授权失败
        for (int result : grantResults) {
            // One result that is not granted fails the whole set.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected void showMissingPermissionDialog(String message) {
        // The dialog cannot be cancelled and has only a settings button, so the only way to leave
        // it is to open the app settings.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }


    /**
     * 启动应用程序设置界面
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens this app's own details page in system settings.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);

    }

    /**
     * Empty hook called with false after a denied permission result; subclasses override it to
     * react.
     */
    public void onClick(boolean isSuccessful) {

    }
}
