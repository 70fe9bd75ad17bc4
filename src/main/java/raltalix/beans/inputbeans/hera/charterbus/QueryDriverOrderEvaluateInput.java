/*
 * Holds the same order id, order car id and callback fields as QueryDriverOrderDetailsInput, with
 * the callback typed to QueryDriverOrderEvaluateCBBean instead.
 */
package raltalix.beans.inputbeans.hera.charterbus;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.charterbus.QueryDriverOrderEvaluateCBBean;

public class QueryDriverOrderEvaluateInput extends InputBeanBase {
    private ModulesCallback<QueryDriverOrderEvaluateCBBean> callback;
    /**
     * Both ids start null and are set separately, and nothing here validates either one or ties
     * one to the other.
     */
    private String orderId;
    private String orderCarId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderCarId() {
        return orderCarId;
    }

    public void setOrderCarId(String orderCarId) {
        this.orderCarId = orderCarId;
    }

    public ModulesCallback<QueryDriverOrderEvaluateCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<QueryDriverOrderEvaluateCBBean> callback) {
        this.callback = callback;
    }
}
