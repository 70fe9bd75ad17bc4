/*
 * Carries the text, level, order id and driver id of a user's evaluation of a driver, together
 * with a callback typed to UserEvaluateDriverCBBean, all exposed through getters.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.UserEvaluateDriverCBBean;

/**
 * 用户评价司机
 */
public class UserEvaluateDriverInput extends InputBeanBase {
    private String evaluateMsg;
    private String orderId;
    /**
     * The level is a String, so no numeric scale or range is enforced here.
     */
    private String level;
    private String driverId;
    private ModulesCallback<UserEvaluateDriverCBBean> callBack;

    public String getEvaluateMsg() {
        return evaluateMsg;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getLevel() {
        return level;
    }

    public String getDriverId() {
        return driverId;
    }

    public ModulesCallback<UserEvaluateDriverCBBean> getCallBack() {
        return callBack;
    }
}
