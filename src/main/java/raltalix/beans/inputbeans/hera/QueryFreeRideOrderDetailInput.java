/*
 * Holds an order id and the callback that receives a QueryFreeRideOrderDetailCBBean when the order
 * detail comes back; both are set and read through plain accessors, and the callback pair is named
 * getCallBack and setCallBack.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.QueryFreeRideOrderDetailCBBean;

/**
 * 查询商旅订单详情
 */
public class QueryFreeRideOrderDetailInput extends InputBeanBase {
    private String orderId;
    private ModulesCallback<QueryFreeRideOrderDetailCBBean> callBack;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public ModulesCallback<QueryFreeRideOrderDetailCBBean> getCallBack() {
        return callBack;
    }

    public void setCallBack(ModulesCallback<QueryFreeRideOrderDetailCBBean> callBack) {
        this.callBack = callBack;
    }
}
