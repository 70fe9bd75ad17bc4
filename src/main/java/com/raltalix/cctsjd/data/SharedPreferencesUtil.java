/*
 * Static wrapper around the private "solriTo" preferences file, held in the single static handle
 * mSp that every accessor shares. active(Context) binds it through the application context, while
 * init() binds it through TccApplication.getInstance(). Each setter writes one key and commits
 * synchronously.
 */
package com.raltalix.cctsjd.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltalix.cctsjd.app.manger.TccApplication;

/**
 * Static access to the "solriTo" file; every accessor initializes lazily, so calling active()
 * first is optional.
 */
public class SharedPreferencesUtil {
    private static SharedPreferences mSp;
    public static void active(Context context){
        mSp=context.getApplicationContext().getSharedPreferences("solriTo", Context.MODE_PRIVATE);
    }
    public static void init(){
        // The cast assumes getInstance() returns a TccApplication, which must already exist
        // whenever an accessor finds mSp null.
        mSp=((TccApplication) TccApplication.getInstance()).getSharedPreferences("solriTo", Context.MODE_PRIVATE);
    }
    public static void set(String key, String value){
        if (mSp==null)
        init();
        SharedPreferences.Editor ed = mSp.edit();
        // commit() writes to storage before returning, so a getter called right after sees the new
        // value.
        ed.putString(key, value).commit();
        ed.clear();
    }
    public static void set(String key, int value){
        if (mSp==null)
            init();
        SharedPreferences.Editor ed = mSp.edit();
        ed.putInt(key, value).commit();
        ed.clear();
    }
    public static void set(String key, boolean value){
        if (mSp==null)
            init();
        SharedPreferences.Editor ed = mSp.edit();
        ed.putBoolean(key, value).commit();
        ed.clear();
    }

    public static int getInt(String key){
        // A key that was never stored reads as 0.
        return getInt(key, 0);
    }
    public static int getInt(String key, int defValue){
        if (mSp==null)
            init();
        return mSp.getInt(key, defValue);
    }

    public static String getString(String key){
        // A missing key reads as the string "0", not null or empty.
        return getString(key, "0");
    }
    public static String getString(String key, String defValue){
        if (mSp==null)
            init();
        return mSp.getString(key, defValue);
    }
}
