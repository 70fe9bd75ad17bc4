/*
 * Carries only a callback typed to IsProgressOrderRegularBusCBBean and declares no query fields.
 * With no constructor, the callback is null until setCallback runs.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.IsProgressOrderRegularBusCBBean;

/**有正在进行或者处于未付款状态的班车订单
 */
public class IsProgressOrderRegularBusInput extends InputBeanBase {
    private ModulesCallback<IsProgressOrderRegularBusCBBean> callback;

    public ModulesCallback<IsProgressOrderRegularBusCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<IsProgressOrderRegularBusCBBean> callback) {
        this.callback = callback;
    }
}
