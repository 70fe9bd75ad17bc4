/*
 * Holds the request for cancelling a taxi order. The order id, the type and the callback each have
 * a setter, so an instance can be built step by step. A value that is never set stays null.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.CancleTaxiOrderCBBean;

/**
 * 的士取消订单
 */
public class CancleTaxiOrderInput extends InputBeanBase {
    /**
     * orderId and type are both strings, and this class does not validate either one.
     */
    private String orderId;
    private String type;
    private ModulesCallback<CancleTaxiOrderCBBean> callBack;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ModulesCallback<CancleTaxiOrderCBBean> getCallBack() {
        return callBack;
    }

    public void setCallBack(ModulesCallback<CancleTaxiOrderCBBean> callBack) {
        this.callBack = callBack;
    }
}
