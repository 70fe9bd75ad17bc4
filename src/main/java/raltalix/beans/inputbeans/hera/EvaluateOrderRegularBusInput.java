/*
 * Holds the request for a business-travel order review. It carries the order id, a level and
 * message text as strings. The callback is typed to EvaluateOrderRegularBusCBBean.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.EvaluateOrderRegularBusCBBean;

/**
 * 商旅订单评论
 */
public class EvaluateOrderRegularBusInput extends InputBeanBase {
    private String orderId;
    /**
     * The level is a string, so no range is enforced here.
     */
    private String level;
    private String evaluteMsg;
    private ModulesCallback<EvaluateOrderRegularBusCBBean> callback;

    public String getOrderId() {
        return orderId;
    }

    public String getLevel() {
        return level;
    }

    public String getEvaluteMsg() {
        return evaluteMsg;
    }

    public ModulesCallback<EvaluateOrderRegularBusCBBean> getCallback() {
        return callback;
    }
}
