/*
 * Answers the open-city update query at once, on the caller's thread, with a failure event, so the
 * listener runs before needOpenCities returns.
 */
package com.raltalix.cctsjd.app.common;

import com.raltalix.cctsjd.app.model.ZXBusUpdateCityEvent;

/**
 * 开通城市接口
 */
public class ZXBusAPI {

    public interface OnUpdateListener {
        void onOpenCities(ZXBusUpdateCityEvent event);
    }

    /**
     * 询问是否有新的开通城市列表。应用没有配置开通城市服务的地址，
     * 因此回调状态-1（查询失败），监听方保留已有的城市。
     */
    public static void needOpenCities(int version, OnUpdateListener listener) {
        listener.onOpenCities(new ZXBusUpdateCityEvent(-1, -1, null, version));
    }
}
