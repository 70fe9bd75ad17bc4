/*
 * Result of ZXBusDownloadUtil.downloadOpenCity: status 0 with the parsed cities, or status -1 with
 * a null list.
 */
package com.raltalix.cctsjd.app.model;

import com.raltalix.cctsjd.app.base.ZXBusBaseEvent;

import java.util.List;

/**
 * 开通城市列表下载结果
 */
public class ZXBusGetOpenCityEvent extends ZXBusBaseEvent {
    /**
     * Null whenever status is -1, so check the status before reading this.
     */
    private List<ZXBusCityModel> openCityModels;

    public ZXBusGetOpenCityEvent(int status, List<ZXBusCityModel> openCityModels) {
        this.status = status;
        this.openCityModels = openCityModels;
    }

    public List<ZXBusCityModel> getOpenCityModels() {
        return openCityModels;
    }
}
