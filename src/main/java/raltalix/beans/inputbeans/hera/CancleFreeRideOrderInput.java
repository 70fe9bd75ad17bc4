/*
 * Holds the request for cancelling a business-travel order. It carries the order id, a type string
 * and a ModulesCallback typed to CancleFreeRideOrderCBBean.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.CancleFreeRideOrderCBBean;

/**
 * 取消商旅订单
 */
public class CancleFreeRideOrderInput extends InputBeanBase {
    private String orderId;
    private String type;
    private ModulesCallback<CancleFreeRideOrderCBBean> callBack;

    public String getOrderId() {
        return orderId;
    }

    public String getType() {
        return type;
    }

    public ModulesCallback<CancleFreeRideOrderCBBean> getCallBack() {
        return callBack;
    }
}
