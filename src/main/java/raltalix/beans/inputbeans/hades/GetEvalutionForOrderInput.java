/*
 * Holds the request for one order's evaluation. The order is identified by the driver id plus the
 * order id. It is paired with a ModulesCallback typed to GetEvalutionForOrderCBBean.
 */
package raltalix.beans.inputbeans.hades;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hades.GetEvalutionForOrderCBBean;

/**
 * 查询订单评价
 */
public class GetEvalutionForOrderInput extends InputBeanBase {
    private String driverId;
    private String orderId;
    private ModulesCallback<GetEvalutionForOrderCBBean> callBack;

    public String getDriverId() {
        return driverId;
    }

    public String getOrderId() {
        return orderId;
    }

    public ModulesCallback<GetEvalutionForOrderCBBean> getCallBack() {
        return callBack;
    }
}
