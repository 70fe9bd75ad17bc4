/*
 * Holds the two values of a taxi order payment, the order id and the total cost, with a callback
 * typed on SendTaxiOrderPayCBBean; each has its own getter and setter.
 */
package raltalix.beans.inputbeans.hera.taxi;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.taxi.SendTaxiOrderPayCBBean;

/**
 * 的士支付
 */
public class SendTaxiOrderPayInput extends InputBeanBase {
    private String orderId;
    /**
     * The amount is a String, so its format and unit are left to whoever fills and reads it.
     */
    private String totalCost;
    private ModulesCallback<SendTaxiOrderPayCBBean> callback;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public ModulesCallback<SendTaxiOrderPayCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<SendTaxiOrderPayCBBean> callback) {
        this.callback = callback;
    }
}
