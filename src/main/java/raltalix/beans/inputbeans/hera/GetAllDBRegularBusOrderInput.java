/*
 * Holds the request for a driver's business-travel order lookup. It carries one order id and a
 * ModulesCallback typed to GetAllDBRegularBusOrderCBBean.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.GetAllDBRegularBusOrderCBBean;

/**
 * 司机商旅查询订单
 */
public class GetAllDBRegularBusOrderInput extends InputBeanBase {
    private String orderId;
    private ModulesCallback<GetAllDBRegularBusOrderCBBean> callback;

    public String getOrderId() {
        return orderId;
    }

    public ModulesCallback<GetAllDBRegularBusOrderCBBean> getCallback() {
        return callback;
    }
}
