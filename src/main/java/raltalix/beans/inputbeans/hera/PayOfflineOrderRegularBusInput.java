/*
 * Holds the order id for an offline payment request and the callback that receives a
 * PayOfflineOrderRegularBusCBBean; the id and the callback are stored by the setters and returned
 * by the getters, with no checks on either.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.PayOfflineOrderRegularBusCBBean;

/**
 * 线下支付订单
 */
public class PayOfflineOrderRegularBusInput extends InputBeanBase {
    private String orderId;
    private ModulesCallback<PayOfflineOrderRegularBusCBBean> callback;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public ModulesCallback<PayOfflineOrderRegularBusCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<PayOfflineOrderRegularBusCBBean> callback) {
        this.callback = callback;
    }
}
