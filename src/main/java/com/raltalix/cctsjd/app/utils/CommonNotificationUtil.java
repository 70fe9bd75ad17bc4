package com.raltalix.cctsjd.app.utils;

import android.content.Context;
import android.os.Bundle;

import com.raltalix.cctsjd.getui.manger.TccNotifyManager;

public class CommonNotificationUtil {

	/**
	 * Only title and content are forwarded; the first argument passed on is null.
	 */
	public static void show(Context context, int notifyType, String title, String content, Bundle bundle) {
		TccNotifyManager.driverOrderNotifycation(null, title, content);
	}
}
