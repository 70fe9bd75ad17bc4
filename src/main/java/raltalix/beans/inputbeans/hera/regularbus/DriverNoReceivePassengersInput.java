/*
 * Carries the id of an order where the driver did not pick up a passenger, and a callback typed to
 * DriverNoReceivePassengersCBBean; both are stored by setters and returned unchanged by getters.
 */
package raltalix.beans.inputbeans.hera.regularbus;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.regularbus.DriverNoReceivePassengersCBBean;

/**
 * 司机未收到乘客
 */
public class DriverNoReceivePassengersInput extends InputBeanBase {
    /**
     * Stays null until setOrderId is called.
     */
    private String orderId;
    private ModulesCallback<DriverNoReceivePassengersCBBean> callback;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public ModulesCallback<DriverNoReceivePassengersCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<DriverNoReceivePassengersCBBean> callback) {
        this.callback = callback;
    }
}
