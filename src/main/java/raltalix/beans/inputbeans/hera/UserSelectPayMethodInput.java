/*
 * Carries an order id and a chosen payMethod for a user's payment choice, with a callback typed to
 * UserSelectPayMethodCBBean, all exposed through getters.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.UserSelectPayMethodCBBean;

/**
 * 用户选择支付方式
 */
public class UserSelectPayMethodInput extends InputBeanBase {
    private String orderId;
    /**
     * A String, so the accepted method values are decided where it is read.
     */
    private String payMethod;
    private ModulesCallback<UserSelectPayMethodCBBean> callBack;

    public String getOrderId() {
        return orderId;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public ModulesCallback<UserSelectPayMethodCBBean> getCallBack() {
        return callBack;
    }
}
