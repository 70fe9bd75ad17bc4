/*
 * Holds the request for cancelling a regular-bus order. Both fields have setters, so an instance
 * can be created empty and then filled. Any field left unset stays null, so set both the order id
 * and the callback before the request is used.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.CancelOrderRegularBusCBBean;

/**
 * 取消订单
 */
public class CancelOrderRegularBusInput extends InputBeanBase {
    private String orderId;
    private ModulesCallback<CancelOrderRegularBusCBBean> callback;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public ModulesCallback<CancelOrderRegularBusCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<CancelOrderRegularBusCBBean> callback) {
        this.callback = callback;
    }
}
