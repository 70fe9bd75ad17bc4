/*
 * Holds the request for a driver refusing a regular-bus order. It carries only the order id and a
 * ModulesCallback typed to DriverRefuseOrderRegularBusCBBean. Both fields have setters and stay
 * null until they are assigned.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.DriverRefuseOrderRegularBusCBBean;

/**
 * 司机拒绝订单
 */
public class DriverRefuseOrderRegularBusInput extends InputBeanBase {
    private String orderId;
    private ModulesCallback<DriverRefuseOrderRegularBusCBBean> callback;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public ModulesCallback<DriverRefuseOrderRegularBusCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<DriverRefuseOrderRegularBusCBBean> callback) {
        this.callback = callback;
    }
}
