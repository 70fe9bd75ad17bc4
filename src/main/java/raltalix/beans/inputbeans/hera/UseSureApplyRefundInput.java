/*
 * Carries an order id and a callback typed to UseSureApplyRefundCBBean for confirming a refund
 * request, both exposed through getters.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.UseSureApplyRefundCBBean;

/**
 * 用户确认申请退款
 */
public class UseSureApplyRefundInput extends InputBeanBase {
    /**
     * Held as a String and returned unchanged.
     */
    private String orderId;
    private ModulesCallback<UseSureApplyRefundCBBean> callback;

    public String getOrderId() {
        return orderId;
    }

    public ModulesCallback<UseSureApplyRefundCBBean> getCallback() {
        return callback;
    }
}
