/*
 * Holds the request for a driver agreeing to a regular-bus order. It carries the order id, the
 * total cost and a ModulesCallback typed to DriverAgreeOrderRegularBusCBBean. Each field can be
 * changed through its setter.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.DriverAgreeOrderRegularBusCBBean;

/**
 * 司机同意订单
 */
public class DriverAgreeOrderRegularBusInput extends InputBeanBase {
    private String orderId;
    /**
     * The cost is held as a string, so no rounding or numeric check happens here. The caller must
     * pass it already formatted.
     */
    private String totalCost;
    private ModulesCallback<DriverAgreeOrderRegularBusCBBean> callback;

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

    public ModulesCallback<DriverAgreeOrderRegularBusCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<DriverAgreeOrderRegularBusCBBean> callback) {
        this.callback = callback;
    }
}
