/*
 * Extends InputBeanBase with nothing but a callback typed to CancelDriverTokenCBBean. The class
 * declares no token or id field, and its getter returns the stored callback as is.
 */
package raltalix.beans.inputbeans.minos;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.minos.CancelDriverTokenCBBean;

public class CancelDriverTokenInput extends InputBeanBase {

    private ModulesCallback<CancelDriverTokenCBBean> callback;

    public ModulesCallback<CancelDriverTokenCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<CancelDriverTokenCBBean> callback) {
        this.callback = callback;
    }
}
