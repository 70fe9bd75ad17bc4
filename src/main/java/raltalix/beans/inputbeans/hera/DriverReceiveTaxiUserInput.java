/*
 * Holds the request for a driver reporting that the passenger has been picked up. It carries the
 * order id and a ModulesCallback typed to DriverReceiveTaxiUserCBBean. Both fields are settable
 * and null until set.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.DriverReceiveTaxiUserCBBean;

/**
 * 司机接到乘客
 */
public class DriverReceiveTaxiUserInput extends InputBeanBase {
    private String orderId;
    private ModulesCallback<DriverReceiveTaxiUserCBBean> callBack;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public ModulesCallback<DriverReceiveTaxiUserCBBean> getCallBack() {
        return callBack;
    }

    public void setCallBack(ModulesCallback<DriverReceiveTaxiUserCBBean> callBack) {
        this.callBack = callBack;
    }
}
