/*
 * Carries an order id and a callback typed to QueryEvaluteMsgByOrderIdCBBean for fetching an
 * order's evaluation; the callback accessors are spelled getCallBack and setCallBack, so callers
 * must use that casing rather than getCallback.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.QueryEvaluteMsgByOrderIdCBBean;

/**
 * 评价详情
 */
public class QueryEvaluteMsgByOrderIdInput extends InputBeanBase {
    private String orderId;
    private ModulesCallback<QueryEvaluteMsgByOrderIdCBBean> callBack;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public ModulesCallback<QueryEvaluteMsgByOrderIdCBBean> getCallBack() {
        return callBack;
    }

    public void setCallBack(ModulesCallback<QueryEvaluteMsgByOrderIdCBBean> callBack) {
        this.callBack = callBack;
    }
}
