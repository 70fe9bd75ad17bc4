/*
 * Carries an order id and a callback for an order detail request, both exposed through getters.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

/**
 * 包车订单详情（长途详情）
 */
public class UserCharterOrderDetailInput extends InputBeanBase {
    private String orderId;
    /**
     * Uses the raw ModulesCallback type, so no result bean type is checked at compile time.
     */
    private ModulesCallback callBack;

    public String getOrderId() {
        return orderId;
    }

    public ModulesCallback getCallBack() {
        return callBack;
    }
}
