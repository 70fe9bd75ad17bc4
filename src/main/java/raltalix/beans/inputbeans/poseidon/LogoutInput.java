/*
 * Input for a logout request that holds only a callback typed to LogoutCBBean. Unlike its sibling
 * inputs, it names the field and accessors modulesCallback.
 */
package raltalix.beans.inputbeans.poseidon;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.poseidon.LogoutCBBean;

public class LogoutInput extends InputBeanBase {
    private ModulesCallback<LogoutCBBean> modulesCallback;

    /**
     * The callback stays null until setModulesCallback is called.
     */
    public LogoutInput() {
    }

    public LogoutInput(ModulesCallback<LogoutCBBean> modulesCallback) {
        this.modulesCallback = modulesCallback;
    }

    /**
     * Callers have to use this name, since the class has no getCallback method.
     */
    public ModulesCallback<LogoutCBBean> getModulesCallback() {
        return modulesCallback;
    }

    public void setModulesCallback(ModulesCallback<LogoutCBBean> modulesCallback) {
        this.modulesCallback = modulesCallback;
    }
}
