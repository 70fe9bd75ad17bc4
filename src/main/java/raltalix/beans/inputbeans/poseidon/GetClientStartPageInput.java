/*
 * Input for a client start-page request whose only state is a callback typed to
 * GetClientStartPageCBBean.
 */
package raltalix.beans.inputbeans.poseidon;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.poseidon.GetClientStartPageCBBean;

public class GetClientStartPageInput extends InputBeanBase {

    private ModulesCallback<GetClientStartPageCBBean> callback;

    /**
     * The callback stays null until setCallback is called.
     */
    public GetClientStartPageInput() {

    }

    /**
     * The parameter is the raw ModulesCallback type, which is assigned to the typed field without
     * a compile-time check.
     */
    public GetClientStartPageInput(ModulesCallback callback) {
        this.callback = callback;
    }

    public ModulesCallback<GetClientStartPageCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<GetClientStartPageCBBean> callback) {
        this.callback = callback;
    }
}
