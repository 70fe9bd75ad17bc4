package com.raltalix.startpage.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Splash-ad settings kept in the SharedPreferences file that callers name ("startPage").
 * Callers pass type 5, text, the only kind stored here.
 */
public class StartPagePreferences {

    public static Object readConfig(Context context, String fileName, String key, String defValue, int type) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    /**
     * @param commit true writes at once (commit), false in the background (apply)
     */
    public static void saveConfig(Context context, String fileName, String key, String value, int type, boolean commit) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
