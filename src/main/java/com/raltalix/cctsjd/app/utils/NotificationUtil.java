/*
 * Reuses one notification builder across calls. The constructor registers the channel,
 * showNotification posts 0% progress, updateProgress reposts with a percentage, and cancel removes
 * it. Callers pass the same id each time, so each post replaces the previous one.
 */
package com.raltalix.cctsjd.app.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.raltalix.cctsjd.R;

/**
 * 安装包下载进度通知，开始、更新、取消使用同一个通知id
 */
public class NotificationUtil {
    private static final String CHANNEL_ID = "tccsjd_download";
    private NotificationManager mManager;
    private NotificationCompat.Builder mBuilder;

    public NotificationUtil(Context context) {
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. On O and later, a notification on an unregistered
        // channel is not shown, and creating an existing channel again changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载",
                    NotificationManager.IMPORTANCE_LOW));
        }
        // Ongoing keeps the user from swiping it away, and only-alert-once stops each progress
        // repost from alerting again.
        mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("通村村司机端")
                .setOngoing(true)
                .setOnlyAlertOnce(true);
    }

    public void showNotification(int notifyId) {
        mBuilder.setContentText("正在下载...").setProgress(100, 0, false);
        mManager.notify(notifyId, mBuilder.build());
    }

    /**
     * 按已下载字节数与总字节数显示百分比
     */
    public void updateProgress(int notifyId, long current, long total) {
        // Multiplying before dividing keeps precision: 512 of 2048 bytes gives 51200 / 2048 = 25%.
        // An unknown or zero total shows 0%.
        int percent = total > 0 ? (int) (current * 100 / total) : 0;
        mBuilder.setContentText("正在下载..." + percent + "%").setProgress(100, percent, false);
        mManager.notify(notifyId, mBuilder.build());
    }

    public void cancel(int notifyId) {
        mManager.cancel(notifyId);
    }
}
