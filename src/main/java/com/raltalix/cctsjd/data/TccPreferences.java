/*
 * Keeps screen size, a GPS timestamp and an APK name in the private "carpoolsjd_base" preferences
 * file. initShare(Context) builds the instance that getInstance() returns, which is null until
 * then. getMyPreferences() and the no-argument constructor leave sp unbound, so init(Context) must
 * run before any getter or saver. Every saver opens a fresh editor into the ed field and commits
 * synchronously.
 */
package com.raltalix.cctsjd.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

public class TccPreferences {
    private SharedPreferences sp;
    private SharedPreferences.Editor ed;
    private static final String filename = "carpoolsjd_base";
    private static TccPreferences sInstance;

    public static TccPreferences getInstance() {
        return sInstance;
    }

    public static void initShare(Context context) {
        sInstance = new TccPreferences();
        sInstance.init(context);
    }

    public static TccPreferences getMyPreferences() {
        return new TccPreferences();
    }

    public void init(Context context) {
        sp = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    public TccPreferences(){}

    public TccPreferences(Context context) {
        sp = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    /**
     * The context must be an Activity, or the cast throws; the stored width is the display's full
     * pixel width.
     */
    public void SaveWindowWidth(Context context) {
        ed = sp.edit();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        ed.putInt("windowwidth", dm.widthPixels);
        ed.commit();
        ed.clear();
    }
    public void SaveWindowHigh(Context context) {
        ed = sp.edit();
        // Stays 0 if the reflective lookup fails, so the full display height is stored instead.
        int statusBarHeight = 0;
        try {
            // Status bar height from the internal dimen resource, subtracted from the screen height
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds a resource id, read through its string form and passed to
            // getDimensionPixelSize.
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For a 1920-pixel display and a 63-pixel status bar, this stores 1857.
        ed.putInt("windowhigh", dm.heightPixels - statusBarHeight);
        ed.commit();
        ed.clear();
    }



    /**
     * Both size getters return -1 until the matching saver has run.
     */
    public int getWindowHigh() {
        return sp.getInt("windowhigh", -1);
    }

    public int getWindowWidth() {
        return sp.getInt("windowwidth", -1);
    }

    public void saveGpsTime(long time) {
        ed = sp.edit();
        ed.putLong("gpsTime", time);
        ed.commit();
        ed.clear();
    }

    public long getGpsTime() {
        // Reads 0 when no time was saved or after romveUserInfo().
        return sp.getLong("gpsTime", 0);
    }

    /**
     * Only gpsTime is removed; the size and APK name keys remain.
     */
    public void romveUserInfo() {

        ed = sp.edit();
        ed.remove("gpsTime");
        ed.commit();
        ed.clear();
    }

    public void saveApkName(String name) {
        ed = sp.edit();
        ed.putString("apkName", name);
        ed.commit();
        ed.clear();
    }

    public String getApkName() {
        // A missing name reads as an empty string.
        return sp.getString("apkName", "");
    }
}
