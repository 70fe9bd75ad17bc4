/*
 * Converts city models to and from JSON with fastjson, and builds a default city that has only
 * coordinates set.
 */
package com.raltalix.cctsjd.app.utils;

import com.alibaba.fastjson.JSON;
import com.raltalix.cctsjd.app.common.Constant;
import com.raltalix.cctsjd.app.model.ZXBusCityModel;

/**
 * 城市信息与JSON字符串互转
 */
public class JSONHandlerUtil {

    /**
     * 没有保存城市时使用的默认城市（默认坐标）
     */
    public static String createCityDefultJsonStr() {
        ZXBusCityModel model = new ZXBusCityModel();
        model.setLatitude(Constant.DEFAULTPOINT.latitude);
        model.setLongitude(Constant.DEFAULTPOINT.longitude);
        return JSON.toJSONString(model);
    }

    public static ZXBusCityModel jsonStr2CityModel(String jsonStr) {
        // Fields absent from the JSON keep the model's initial values, such as an empty adCode and
        // a 0 cityId.
        return JSON.parseObject(jsonStr, ZXBusCityModel.class);
    }
}
