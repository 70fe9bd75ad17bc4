/*
 * Input for a client upgrade request that carries nothing but a callback typed to
 * ClientUpgradeCBBean.
 */
package raltalix.beans.inputbeans.poseidon;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.poseidon.ClientUpgradeCBBean;

public class ClientUpgradeInput extends InputBeanBase {

    private ModulesCallback<ClientUpgradeCBBean> callback;

    /**
     * The callback stays null until setCallback is called.
     */
    public ClientUpgradeInput() {

    }

    /**
     * The parameter is the raw ModulesCallback type, which is assigned to the typed field without
     * a compile-time check.
     */
    public ClientUpgradeInput(ModulesCallback callback) {
        this.callback = callback;
    }

    public ModulesCallback<ClientUpgradeCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<ClientUpgradeCBBean> callback) {
        this.callback = callback;
    }
}
