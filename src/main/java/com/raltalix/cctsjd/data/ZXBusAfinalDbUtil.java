/*
 * Keeps the opened-city list in one static in-memory list, backed by a private SharedPreferences
 * file that holds it as a JSON array. init loads the stored array once a Context is available.
 * saveOpenCityInfo replaces the list and writes it back, and findCityModelByAdCode searches only
 * the in-memory copy. All state is static, so the instance from getInstance and the static methods
 * share one list. init must run before any save reaches disk.
 */
package com.raltalix.cctsjd.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.raltalix.cctsjd.app.model.ZXBusCityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存开通城市列表（以JSON存于私有配置文件），按adCode查找城市
 */
public class ZXBusAfinalDbUtil {
    private static final String FILE_NAME = "zxbus_open_city";
    private static final String KEY_CITIES = "open_cities";
    private static ZXBusAfinalDbUtil sInstance;
    private static SharedPreferences sp;
    private static List<ZXBusCityModel> cities = new ArrayList<>();

    public static ZXBusAfinalDbUtil getInstance() {
        if (sInstance == null) {
            synchronized (ZXBusAfinalDbUtil.class) {
                if (sInstance == null) {
                    sInstance = new ZXBusAfinalDbUtil();
                }
            }
        }
        return sInstance;
    }

    public synchronized void init(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // A missing key reads as "[]", which parses to an empty list. A null from the parser is
        // also replaced by an empty list, so lookups never iterate over null.
        List<ZXBusCityModel> saved = JSON.parseArray(sp.getString(KEY_CITIES, "[]"), ZXBusCityModel.class);
        cities = saved == null ? new ArrayList<ZXBusCityModel>() : saved;
    }

    public static synchronized void saveOpenCityInfo(List<ZXBusCityModel> openCities) {
        // Copies the caller's list, so later changes to it do not alter the stored cities. A null
        // argument throws a NullPointerException here.
        cities = new ArrayList<>(openCities);
        if (sp != null) {
            // commit writes synchronously on the calling thread. Before init, sp is null and the
            // new list lives only in memory until the process ends.
            sp.edit().putString(KEY_CITIES, JSON.toJSONString(cities)).commit();
        }
    }

    public static synchronized ZXBusCityModel findCityModelByAdCode(String adCode) {
        for (ZXBusCityModel city : cities) {
            // Cities with a null adCode are skipped, and the first match wins when adCodes repeat.
            // A null argument matches nothing, so the method returns null.
            if (city.getAdCode() != null && city.getAdCode().equals(adCode)) {
                return city;
            }
        }
        return null;
    }
}
