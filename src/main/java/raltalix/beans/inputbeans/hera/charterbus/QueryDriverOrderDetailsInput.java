/*
 * Names an order and an order car by id and carries a callback typed to
 * QueryDriverOrderDetailsCBBean for the reply. All three fields are set through setters after the
 * implicit constructor.
 */
package raltalix.beans.inputbeans.hera.charterbus;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.charterbus.QueryDriverOrderDetailsCBBean;

public class QueryDriverOrderDetailsInput extends InputBeanBase {
    private ModulesCallback<QueryDriverOrderDetailsCBBean> callback;
    /**
     * orderId and orderCarId are independent; nothing here requires either one or checks that they
     * belong together.
     */
    private String orderId;
    private String orderCarId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public ModulesCallback<QueryDriverOrderDetailsCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<QueryDriverOrderDetailsCBBean> callback) {
        this.callback = callback;
    }

    public String getOrderCarId() {
        return orderCarId;
    }

    public void setOrderCarId(String orderCarId) {
        this.orderCarId = orderCarId;
    }
}
