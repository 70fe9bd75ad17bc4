/*
 * Holds an order id and the callback that receives a GetOrderRegularBusByIdCBBean result; both
 * start as null, are filled through the setters, and are read back through the getters by whatever
 * issues the request.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.GetOrderRegularBusByIdCBBean;

/**
 * 根据ID获取订单
 */
public class GetOrderRegularBusByIdInput extends InputBeanBase {
    private String orderId;
    private ModulesCallback<GetOrderRegularBusByIdCBBean> callback;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public ModulesCallback<GetOrderRegularBusByIdCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<GetOrderRegularBusByIdCBBean> callback) {
        this.callback = callback;
    }
}
