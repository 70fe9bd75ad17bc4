/*
 * Holds the request for a driver accepting a taxi order. It names both the order and the car
 * taking it. Each field has a setter and stays null until set, so fill all three fields before the
 * request is used.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.DriverAcceptTaxiOrderCBBean;

/**
 * 司机接单
 */
public class DriverAcceptTaxiOrderInput extends InputBeanBase {
    private String orderId;
    private String carId;
    private ModulesCallback<DriverAcceptTaxiOrderCBBean> callBack;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public ModulesCallback<DriverAcceptTaxiOrderCBBean> getCallBack() {
        return callBack;
    }

    public void setCallBack(ModulesCallback<DriverAcceptTaxiOrderCBBean> callBack) {
        this.callBack = callBack;
    }
}
