/*
 * Carries the order id, pay type and total cost for a payment request, together with a callback
 * typed to PaymentExpensesOrderRegularBusCBBean, and exposes all of them through getters.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.PaymentExpensesOrderRegularBusCBBean;

/**
 * 商旅支付报销
 */
public class PaymentExpensesOrderRegularBusInput extends InputBeanBase {
    private String orderId;
    private String payType;
    /**
     * The cost is a String, not a number, so any parsing or rounding happens where it is read, not
     * here.
     */
    private String totalCost;
    private ModulesCallback<PaymentExpensesOrderRegularBusCBBean> callback;

    public String getOrderId() {
        return orderId;
    }

    public String getPayType() {
        return payType;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public ModulesCallback<PaymentExpensesOrderRegularBusCBBean> getCallback() {
        return callback;
    }
}
