/*
 * Notification id and cancel action string for the all-downloads notification.
 */
package com.raltalix.cctsjd.member.common;

public class ConstantBaseThings {

    public static final int DOWNLOAD_NOTIFI_FLAG = 200;//全部下载通知id
    public static final String NOTIFICATION_CANCEL_ACTION = "CANCEL_DOWNLOAD";//全部下载取消事件
}
