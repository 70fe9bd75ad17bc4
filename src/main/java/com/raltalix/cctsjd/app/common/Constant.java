/*
 * Holds shared constants, such as the fallback point JSONHandlerUtil uses for the default city.
 */
package com.raltalix.cctsjd.app.common;

import com.amap.api.maps.model.LatLng;

public class Constant {
    /**
     * 没有保存用户位置时使用的默认坐标
     */
    public static final LatLng DEFAULTPOINT = new LatLng(36.661269, 117.206212);
}
