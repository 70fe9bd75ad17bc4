/*
 * Carries an order id and a callback typed to UserApplyRefundCBBean for a refund application, both
 * exposed through getters.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.UserApplyRefundCBBean;

/**
 * 用户申请退款
 */
public class UserApplyRefundInput extends InputBeanBase {
    /**
     * Held as a String and returned unchanged.
     */
    private String orderId;
    private ModulesCallback<UserApplyRefundCBBean> callback;

    public String getOrderId() {
        return orderId;
    }

    public ModulesCallback<UserApplyRefundCBBean> getCallback() {
        return callback;
    }
}
