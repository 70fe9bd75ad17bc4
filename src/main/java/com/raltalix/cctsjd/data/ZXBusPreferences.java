/*
 * Reads a few app values from, and writes one to, a private SharedPreferences file through one
 * static instance. initShare must run with a Context before getInstance is used, because it
 * creates the instance and opens the file that every getter and saveOpenCitiesVersion read through
 * sp.
 */
package com.raltalix.cctsjd.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.api.services.core.LatLonPoint;
import com.raltalix.cctsjd.app.common.Constant;
import com.raltalix.cctsjd.app.utils.JSONHandlerUtil;

/**
 * Wraps the private "solriTo" preferences file behind one shared instance.
 */
public class ZXBusPreferences {

    private SharedPreferences sp;
    private SharedPreferences.Editor ed;
    private static final String filename = "solriTo";

    private static ZXBusPreferences sInstance;

    /**
     * Returns null until initShare has run, and each later initShare call replaces the instance.
     */
    public static ZXBusPreferences getInstance() {
        return sInstance;
    }

    public static void initShare(Context mContext) {
        sInstance = new ZXBusPreferences();
        getInstance().init(mContext);
    }

    public void init(Context context) {
        sp = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    public String getOldVersionCode() {
        return sp.getString("VersionCode", "");
    }

    public LatLonPoint getUserGps() {
        // Coordinates are stored as strings, so missing keys fall back to the string form of
        // Constant.DEFAULTPOINT, which is then parsed back into doubles.
        double dimen = Double.parseDouble(sp.getString("zxbuslat", String.valueOf(Constant.DEFAULTPOINT.latitude)));
        double ling = Double.parseDouble(sp.getString("zxbuslng", String.valueOf(Constant.DEFAULTPOINT.longitude)));
        return new LatLonPoint(dimen, ling);
    }

    public void saveOpenCitiesVersion(int count) {
        ed = sp.edit();
        // commit writes synchronously, and its boolean result is ignored.
        ed.putInt("citiesVersion", count);
        ed.commit();
        ed.clear();
    }

    public int getOpenCitiesVersion() {
        return sp.getInt("citiesVersion", 0);
    }

    public String getCurCityInfoStr() {
        try {
            // The default JSON is built on every call, even when a value is stored. If building it
            // or reading the key throws, the catch reads the same key again with an empty-string
            // default.
            return sp.getString("zxbususercurcityinfojsonstr", JSONHandlerUtil.createCityDefultJsonStr());
        } catch (Exception e) {
            e.printStackTrace();
            return sp.getString("zxbususercurcityinfojsonstr", "");
        }
    }

    public String getLcCityInfoStr() {
        try {
            return sp.getString("zxbususerlccityinfojsonstr", JSONHandlerUtil.createCityDefultJsonStr());
        } catch (Exception e) {
            e.printStackTrace();
            return sp.getString("zxbususerlccityinfojsonstr", "");
        }
    }
}
