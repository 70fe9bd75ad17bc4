/*
 * Pairs an order id with a callback typed to PayOnlineOrderRegularBusCCean for an online payment
 * request, and exposes both through getters.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.PayOnlineOrderRegularBusCCean;

/**
 * 在线支付订单
 */
public class PayOnlineOrderRegularBusInput extends InputBeanBase {
    /**
     * Kept as a String and returned unchanged.
     */
    private String orderId;
    private ModulesCallback<PayOnlineOrderRegularBusCCean> callback;

    public String getOrderId() {
        return orderId;
    }

    public ModulesCallback<PayOnlineOrderRegularBusCCean> getCallback() {
        return callback;
    }
}
