/*
 * Handles a forced sign-out. userLogout first stops GPS submission and location updates and signs
 * the analytics profile off. If the app is in the background, it then marks the push message as
 * shown and posts a logout notification. When the top tracked activity exists and has window
 * focus, it hands off to showKickOutDialog on the UI thread. That dialog can only be closed by its
 * button, which returns the user to DriverTypeActivity.
 */
package com.raltalix.cctsjd.getui.manger;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.raltalix.cctsjd.app.manger.TccActivityManager;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.ZXBusUtil;
import com.raltalix.cctsjd.custonview.CustomDialog;
import com.raltalix.cctsjd.location.manger.LocationManager;
import com.raltalix.cctsjd.member.activity.DriverTypeActivity;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModelDao;
import com.umeng.analytics.MobclickAgent;

public class UserBeOffline {

    /**
     * id is the push message id to mark as shown; the background branch and showKickOutDialog may
     * both mark it, so the same id can be updated twice.
     */
    public static void userLogout(String id) {
        // Cleanup runs before any check, so location reporting stops even when no dialog or
        // notification follows.
        canerData();
        if (ZXBusUtil.isApplicationBroughtToBackground(TccApplication.getInstance().getApplicationContext().getApplicationContext())) {
            PushMessageModelDao.getInstance().updataMessShow(id, true);
            TccNotifyManager.showLogoutNotifiView();
        }
        final Activity activity = TccActivityManager.getInstance().getLastActivity();
        if (activity == null) {
            return;
        }
        // An activity without window focus returns here, so only the cleanup and the possible
        // notification take effect.
        if (!activity.hasWindowFocus()) {
            return;
        }
        // The anonymous Runnable may only capture final locals, hence this final copy of id.
        final String messageId = id;
        // Dialogs must be built on the main thread, and userLogout makes no assumption about which
        // thread calls it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserBeOffline.showKickOutDialog(activity, messageId);
            }
        });
    }

    private static void canerData() {
        LocationManager.getInstance().setSubmitGpsStatus(false);
        LocationManager.getInstance().stopLoaction();
        MobclickAgent.onProfileSignOff();
    }

    /**
     * context must be an Activity: startActivity below sets no FLAG_ACTIVITY_NEW_TASK, which
     * Android requires when starting from a non-Activity context.
     */
    private static void showKickOutDialog(final Context context, String messageId) {
        PushMessageModelDao.getInstance().updataMessShow(messageId, true);
        CustomDialog dialog = new CustomDialog.Builder(context).setTitle("提示").setMessage("您的账号已经在其他设备登录，如果不是您的操作，请修改您的密码！").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setClass(context, DriverTypeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                TccActivityManager.getInstance().popNonTabMainActivity();
                dialog.dismiss();
            }
        }).create();
        // With both flags off, back presses and outside taps cannot close the dialog, so leaving
        // it goes through the navigation in onClick.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
}
