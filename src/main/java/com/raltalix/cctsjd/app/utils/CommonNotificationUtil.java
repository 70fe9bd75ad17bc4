package com.raltalix.cctsjd.app.utils;

import android.content.Context;
import android.os.Bundle;

import com.raltalix.cctsjd.getui.manger.TccNotifyManager;

public class CommonNotificationUtil {

	/**
	 * Title, content and the extras that the notification's tap carries are forwarded; the first
	 * argument passed on is null.
	 */
	public static void show(Context context, int notifyType, String title, String content, Bundle bundle) {
		TccNotifyManager.driverOrderNotifycation(null, title, content, bundle);
	}
}
