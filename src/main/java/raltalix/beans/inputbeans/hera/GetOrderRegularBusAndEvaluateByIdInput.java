/*
 * Carries an order id and a callback typed to GetOrderRegularBusAndEvaluateByIdCBBean for fetching
 * an order's details; a caller fills both through the setters, and the code handling the request
 * reads them back through the getters.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.GetOrderRegularBusAndEvaluateByIdCBBean;

/**
 * 根据ID获取订单详情
 */
public class GetOrderRegularBusAndEvaluateByIdInput extends InputBeanBase {
    /**
     * Held as a String; nothing here checks it for null or empty.
     */
    private String orderId;
    private ModulesCallback<GetOrderRegularBusAndEvaluateByIdCBBean> callback;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public ModulesCallback<GetOrderRegularBusAndEvaluateByIdCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<GetOrderRegularBusAndEvaluateByIdCBBean> callback) {
        this.callback = callback;
    }
}
