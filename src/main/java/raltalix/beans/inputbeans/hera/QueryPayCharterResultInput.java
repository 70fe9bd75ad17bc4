/*
 * Carries an order id and a callback typed to QueryPayCharterResultCBBean for checking a payment's
 * state, both exposed through getters.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.QueryPayCharterResultCBBean;

/**
 * 查询支付状态
 */
public class QueryPayCharterResultInput extends InputBeanBase {
    /**
     * Passed on as a String without checks.
     */
    private String orderId;
    private ModulesCallback<QueryPayCharterResultCBBean> callBack;

    public String getOrderId() {
        return orderId;
    }

    public ModulesCallback<QueryPayCharterResultCBBean> getCallBack() {
        return callBack;
    }
}
