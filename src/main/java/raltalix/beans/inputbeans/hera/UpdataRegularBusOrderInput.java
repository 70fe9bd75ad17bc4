/*
 * Holds an order id and an integer status for a status update, with a callback typed to
 * UpdataRegularBusOrderCBBean; the values are set and read through plain accessors.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.UpdataRegularBusOrderCBBean;

/**
 * 更改数据库状态
 */
public class UpdataRegularBusOrderInput extends InputBeanBase {
    private String orderId;
    /**
     * A primitive int, so it reads 0 until setStatus is called, and no range of allowed statuses
     * is checked here.
     */
    private int status;
    private ModulesCallback<UpdataRegularBusOrderCBBean> callback;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ModulesCallback<UpdataRegularBusOrderCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<UpdataRegularBusOrderCBBean> callback) {
        this.callback = callback;
    }
}
