/*
 * Carries an order id and a callback typed to UserSurePayCBBean for confirming a payment, both
 * exposed through getters.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.UserSurePayCBBean;

/**
 * 用户确认支付
 */
public class UserSurePayInput extends InputBeanBase {
    /**
     * Held as a String and returned unchanged.
     */
    private String orderId;
    private ModulesCallback<UserSurePayCBBean> callBack;

    public String getOrderId() {
        return orderId;
    }

    public ModulesCallback<UserSurePayCBBean> getCallBack() {
        return callBack;
    }
}
