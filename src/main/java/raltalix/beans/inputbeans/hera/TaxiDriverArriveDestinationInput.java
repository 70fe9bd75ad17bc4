/*
 * Holds the order id of a trip that has reached its destination and a callback typed to
 * TaxiDriverArriveDestinationCBBean; both are set and read through accessors, and the callback
 * pair is spelled getCallBack and setCallBack.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.TaxiDriverArriveDestinationCBBean;

/**
 * 到达目的地
 */
public class TaxiDriverArriveDestinationInput extends InputBeanBase {
    /**
     * Not checked for null or empty before being read.
     */
    private String orderId;
    private ModulesCallback<TaxiDriverArriveDestinationCBBean> callBack;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public ModulesCallback<TaxiDriverArriveDestinationCBBean> getCallBack() {
        return callBack;
    }

    public void setCallBack(ModulesCallback<TaxiDriverArriveDestinationCBBean> callBack) {
        this.callBack = callBack;
    }
}
