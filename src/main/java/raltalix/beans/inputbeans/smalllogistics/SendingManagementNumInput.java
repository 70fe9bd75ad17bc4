/*
 * Input for a sending-management number request whose only state is a callback typed to
 * SendingManagementNumCBBean.
 */
package raltalix.beans.inputbeans.smalllogistics;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.smalllogistics.SendingManagementNumCBBean;

public class SendingManagementNumInput extends InputBeanBase {
    private ModulesCallback<SendingManagementNumCBBean> callback;

    /**
     * This is the only constructor, so a callback, possibly null, must be passed in when an
     * instance is created.
     */
    public SendingManagementNumInput(ModulesCallback<SendingManagementNumCBBean> callback) {
        this.callback = callback;
    }

    public ModulesCallback<SendingManagementNumCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<SendingManagementNumCBBean> callback) {
        this.callback = callback;
    }
}
