/*
 * Holds the request for cancelling a regular-bus order that was not booked with a car. It carries
 * one order id and a ModulesCallback typed to CancelCallOrderRegularBusCBBean.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.CancelCallOrderRegularBusCBBean;

/**
 * 不约车取消订单
 */
public class CancelCallOrderRegularBusInput extends InputBeanBase {
    private String orderId;
    private ModulesCallback<CancelCallOrderRegularBusCBBean> callback;

    public String getOrderId() {
        return orderId;
    }

    public ModulesCallback<CancelCallOrderRegularBusCBBean> getCallback() {
        return callback;
    }
}
