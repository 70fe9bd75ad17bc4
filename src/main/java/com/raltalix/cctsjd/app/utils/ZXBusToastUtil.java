/*
 * Two toast entry points: an instance bound to a context for string-resource toasts, and a static
 * text variant that delegates to ToastUtil.
 */
package com.raltalix.cctsjd.app.utils;

import android.content.Context;
import android.widget.Toast;

import com.raltalix.cctsjd.utils.ToastUtil;

public class ZXBusToastUtil {
    private Context mContext;

    private ZXBusToastUtil(Context context) {
        mContext = context;
    }

    public static ZXBusToastUtil instance(Context context) {
        // Builds a new wrapper on each call, so nothing is shared between toasts.
        return new ZXBusToastUtil(context);
    }

    public void showText(int resId) {
        Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        ToastUtil.showShortToast(context, text);
    }
}
