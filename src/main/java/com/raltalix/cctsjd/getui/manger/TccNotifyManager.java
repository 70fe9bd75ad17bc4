/*
 * Builds and posts system notifications on a single high-importance channel, creating the channel
 * first on Android 8.0 and later. showLogoutNotifiView and showRegularBusCanceOrder share one
 * notification ID, so each replaces the previous one. driverOrderNotifycation uses
 * PUSH_NOTIFICATION_ID with a running counter as the badge number. A tap opens DriverTypeActivity,
 * the caller's activity or MainActivity.
 */
package com.raltalix.cctsjd.getui.manger;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.homepage.activity.MainActivity;
import com.raltalix.cctsjd.member.activity.DriverTypeActivity;

/**
 * 通村村TCCManager此类主要是用来处理推送消息及通知栏信息
 */
public class TccNotifyManager {

    /**
     * Incremented on each driverOrderNotifycation call and not reset anywhere in this class; the
     * first call shows 1, the second 2.
     */
    private static int pushNum = 0; // 消息提示数量
    private static int icon = R.mipmap.ic_launcher;

    /**
     * Every notification built here is tied to this channel, which createPushChannel registers on
     * Android 8.0 and later.
     */
    private static final String PUSH_CHANNEL_ID = "052030"; // 渠道ID
    private static final String PUSH_CHANNEL_NAME = "tccsjd_notify"; // 渠道名字

    private static final int PUSH_NOTIFICATION_ID = 1;


    /**
     * Exceptions from notify are printed and swallowed, so callers never see a failure.
     */
    private static void notifyMessage(int id, Notification notification) {
        NotificationManager nm = (NotificationManager) TccApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            nm.notify(id, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void createPushChannel(Context context) {
        // Channels exist only from API 26; creating one again with the same ID does not add a
        // duplicate channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.createNotificationChannel(new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH));
            }
        }
    }

    /**
     * 显示离线通知
     */
    public static void showLogoutNotifiView() {
        Context context = TccApplication.getInstance().getApplicationContext();
        createPushChannel(context);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setChannelId(PUSH_CHANNEL_ID);
        Intent intent = new Intent(context, DriverTypeActivity.class);
        // REORDER_TO_FRONT brings an existing DriverTypeActivity forward instead of stacking a new
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // FLAG_CANCEL_CURRENT cancels an earlier matching PendingIntent with request code 0 before
        // a new one is made.
        PendingIntent contentIntent = PendingIntent.getActivity(context,0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setTicker("通村村离线提醒");
        notificationBuilder.setContentTitle("通村村离线提醒");
        notificationBuilder.setContentText("您的账号已经在其他设备登录，如果不是您的操作，请修改您的密码！");
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(contentIntent);
        // ~0 is -1 with every bit set, the same value as Notification.DEFAULT_ALL: sound,
        // vibration and lights.
        notificationBuilder.setDefaults(~0);
        notificationBuilder.setSmallIcon(icon);
        // Same ID as showRegularBusCanceOrder, so a logout notice replaces a pending cancellation
        // notice and vice versa.
        notifyMessage(1210124314, notificationBuilder.getNotification());
    }

    public static void showRegularBusCanceOrder(Activity activity,String title,String content){
        Context context = TccApplication.getInstance().getApplicationContext();
        createPushChannel(context);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setChannelId(PUSH_CHANNEL_ID);
        Intent intent ;
        // The tap reopens the class that was on top when the push arrived, or MainActivity when
        // there was none.
        if (activity!=null) {
            intent = new Intent(context, activity.getClass());
        } else {
            intent = new Intent(context, MainActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setTicker(title);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(content);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setDefaults(~0);
        mBuilder.setSmallIcon(icon);
        notifyMessage(1210124314, mBuilder.getNotification());
    }

    public static void driverOrderNotifycation(Activity context,String notifyTitle,String notifyCnt,Bundle extras){

        Context appContext = TccApplication.getInstance().getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        createPushChannel(appContext);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(appContext);
        Intent notifyIntent = new Intent(appContext, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity, removes activities above it and
        // delivers this intent through onNewIntent.
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            notifyIntent.putExtras(extras);
        }
        // FLAG_UPDATE_CURRENT gives an existing matching PendingIntent this notification's extras.
        PendingIntent intent = PendingIntent.getActivity(appContext, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Every call reuses PUSH_NOTIFICATION_ID, so each notification replaces the last while the
        // shown number keeps growing.
        mBuilder.setContentTitle(notifyTitle)
                    .setContentIntent(intent)
                    .setContentText(notifyCnt)
                    .setNumber(++pushNum)
                    .setTicker("通知内容")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setChannelId(PUSH_CHANNEL_ID)
                    .setDefaults(Notification.DEFAULT_ALL);
        Notification notification = mBuilder.build();
        // Auto-cancel is set on the built notification, so a tap removes it from the shade.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        if (notificationManager!=null){
            notificationManager.notify(PUSH_NOTIFICATION_ID,notification);
        }

    }
}
