/*
 * Carries the parameters of one paged request for the school-bus orders a driver has taken: page
 * number and size, driver id and car id, all as text. It also holds a callback typed on
 * PageSchoolOrderByDriverIdCBBean, which the caller sets and later reads back through getCallback.
 */
package raltalix.beans.inputbeans.hera.schoolbus;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.schoolbus.PageSchoolOrderByDriverIdCBBean;

/**
 * 学校车主已接单班车列表
 */
public class PageSchoolOrderByDriverIdInput extends InputBeanBase {
    /**
     * Kept as a String, and nothing in this class checks that pageNumber or pageSize parse as
     * numbers or are positive.
     */
    private String pageNumber;
    private String pageSize;
    private String driverId;
    private String carId;
    private ModulesCallback<PageSchoolOrderByDriverIdCBBean> callback;

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public ModulesCallback<PageSchoolOrderByDriverIdCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<PageSchoolOrderByDriverIdCBBean> callback) {
        this.callback = callback;
    }
}
