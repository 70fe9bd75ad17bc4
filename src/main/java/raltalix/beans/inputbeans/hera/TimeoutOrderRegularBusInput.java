/*
 * Carries an order id and a callback typed to TimeoutOrderRegularBusCBBean for an order timeout
 * request, both exposed through getters.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.TimeoutOrderRegularBusCBBean;

/**
 * 订单超时
 */
public class TimeoutOrderRegularBusInput extends InputBeanBase {
    /**
     * A String, passed on without checks.
     */
    private String orderId;
    private ModulesCallback<TimeoutOrderRegularBusCBBean> callback;

    public String getOrderId() {
        return orderId;
    }

    public ModulesCallback<TimeoutOrderRegularBusCBBean> getCallback() {
        return callback;
    }
}
