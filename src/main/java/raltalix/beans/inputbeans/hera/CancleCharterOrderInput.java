/*
 * Holds the request for cancelling a charter or long-distance order. It carries the order id and a
 * ModulesCallback typed to CancleCharterOrderCBBean.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.CancleCharterOrderCBBean;

/**
 * 取消包车 \ 长途订单
 */
public class CancleCharterOrderInput extends InputBeanBase {
    private String orderId;
    private ModulesCallback<CancleCharterOrderCBBean> callBack;

    public String getOrderId() {
        return orderId;
    }

    public ModulesCallback<CancleCharterOrderCBBean> getCallBack() {
        return callBack;
    }
}
