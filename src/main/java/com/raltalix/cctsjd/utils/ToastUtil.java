/*
 * Shows toasts: both showToast overloads use the application context with a long duration, the
 * resource form resolving its string first, while showShortToast uses the caller's context with a
 * short duration.
 */
package com.raltalix.cctsjd.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.raltalix.cctsjd.app.manger.TccApplication;

/**
 * Toast相关帮助类
 */

public class ToastUtil {
    /**
     * 消息提示
     *
     * @param text 提示
     */
    public static void showToast(CharSequence text) {
        Toast.makeText(TccApplication.getInstance(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * 根据字符串资源显示提示
     *
     * @param resId 字符串资源ID
     */
    public static void showToast(@StringRes int resId) {
        String str = TccApplication.getInstance().getString(resId);

        showToast(str);
    }

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
