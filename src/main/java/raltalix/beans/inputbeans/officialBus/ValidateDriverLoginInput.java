/*
 * Holds only the callback for a driver-login validation request, typed to deliver a
 * ValidateDriverLoginCBBean, and adds no request fields of its own to InputBeanBase.
 */
package raltalix.beans.inputbeans.officialBus;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.officialBus.ValidateDriverLoginCBBean;

public class ValidateDriverLoginInput extends InputBeanBase{

    private ModulesCallback<ValidateDriverLoginCBBean> callback;

    public ModulesCallback<ValidateDriverLoginCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<ValidateDriverLoginCBBean> callback) {
        this.callback = callback;
    }

    /**
     * This is the only constructor, so a callback, possibly null, has to be supplied whenever an
     * instance is created.
     */
    public ValidateDriverLoginInput(ModulesCallback<ValidateDriverLoginCBBean> callback) {
        this.callback = callback;
    }
}
