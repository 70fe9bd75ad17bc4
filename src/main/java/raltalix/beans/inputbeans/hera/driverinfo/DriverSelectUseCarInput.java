/*
 * Carries the carId of the vehicle a driver picks and a callback typed to
 * DriverSelectUseCarCBBean; both are stored by setters and returned unchanged by getters, for the
 * code that sends the request and handles its reply.
 */
package raltalix.beans.inputbeans.hera.driverinfo;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.driverinfo.DriverSelectUseCarCBBean;

/**
 * 选择车辆
 */
public class DriverSelectUseCarInput extends InputBeanBase {
    private String carId;
    private ModulesCallback<DriverSelectUseCarCBBean> callback;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public ModulesCallback<DriverSelectUseCarCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<DriverSelectUseCarCBBean> callback) {
        this.callback = callback;
    }
}
