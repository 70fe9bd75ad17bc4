/*
 * Pairs an order type string with a raw callback. Both start null because there is no constructor,
 * and neither value is checked.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

public class IsOrderIngInput extends InputBeanBase {

    private ModulesCallback callBack;
    /**
     * Free text; the order-type codes listed on other inputs are not enforced.
     */
    private String orderType;

    public ModulesCallback getCallBack() {
        return callBack;
    }

    public void setCallBack(ModulesCallback callBack) {
        this.callBack = callBack;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
