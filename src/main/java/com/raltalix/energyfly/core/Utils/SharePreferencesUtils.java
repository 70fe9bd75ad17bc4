/*
 * Static wrapper around the app's SharedPreferences for storing and reading string, int and
 * boolean values by key. init must run first, because every other method uses the preferences
 * field that init fills from AppBase. Every write goes through apply, so it is committed to disk
 * asynchronously rather than before the call returns.
 */
package com.raltalix.energyfly.core.Utils;

import android.content.SharedPreferences;

import com.raltalix.energyfly.core.Base.AppBase;

public class SharePreferencesUtils {
    /**
     * Stays null until init is called.
     */
    private static SharedPreferences preferences;

    public static void init() {
        preferences = AppBase.getInstance().getPreferences();
    }

    public static void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void update(String key, String value) {
        // The removal and the put are two separate edits, each applied on its own, so the result
        // is the same as a plain put of the new value.
        preferences.edit().remove(key).apply();
        preferences.edit().putString(key, value).apply();
    }

    public static void update(String key, int value) {
        preferences.edit().remove(key).apply();
        preferences.edit().putInt(key, value).apply();
    }

    public static void update(String key, boolean value) {
        preferences.edit().remove(key).apply();
        preferences.edit().putBoolean(key, value).apply();
    }

    public static String getString(String key) {
        // A missing key reads as an empty string here, 0 from getInt and false from getBoolean, so
        // an absent key cannot be told apart from a stored default.
        return preferences.getString(key, "");
    }

    public static int getInt(String key) {

        return preferences.getInt(key, 0);
    }

    public static boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }
}
