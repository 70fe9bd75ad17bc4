/*
 * Handles uncaught exceptions across the whole process. It logs the throwable, reports it through
 * Umeng MobclickAgent, finishes every activity via TccActivityManager and exits. Constructing the
 * single instance installs it as the default handler, and the context given on that first call is
 * the one later used for reporting.
 */
package com.raltalix.cctsjd.app.manger;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

public class TccCrashHandler implements Thread.UncaughtExceptionHandler {
    private static TccCrashHandler INSTANCE;

    private Context context;

    private TccCrashHandler(Context context) {
        this.context= context;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
    /**
     * Synchronized so that concurrent first calls create, and therefore install, only one handler.
     */
    private synchronized static void initInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new TccCrashHandler(context);
        }
    }
    public static TccCrashHandler getInstance(Context context) {
        if (INSTANCE == null) {
            initInstance(context);
        }
        return INSTANCE;
    }
    @Override
    public void uncaughtException(Thread thread, final Throwable ex) {
        Log.e("zxbuslog",ex+"");
        // Reporting and closing activities happen before System.exit, because exit ends the
        // process and nothing after it runs.
        MobclickAgent.reportError(context,ex);
        TccActivityManager.getInstance().finishAllActivity();
        System.exit(0);
    }
}
