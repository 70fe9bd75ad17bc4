/*
 * Input for a login-state check that carries only a callback typed to IsLoginCBBean.
 */
package raltalix.beans.inputbeans.poseidon;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.poseidon.IsLoginCBBean;

public class IsLoginInput extends InputBeanBase{
    private ModulesCallback<IsLoginCBBean> callback;

    /**
     * The callback stays null until setCallback is called.
     */
    public IsLoginInput() {

    }

    /**
     * The parameter is the raw ModulesCallback type and is stored in the typed field without a
     * compile-time check.
     */
    public IsLoginInput(ModulesCallback callback) {
        this.callback = callback;
    }

    public ModulesCallback<IsLoginCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<IsLoginCBBean> callback) {
        this.callback = callback;
    }
}
