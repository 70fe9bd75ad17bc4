/*
 * Input for an accept-order transfer count request whose only state is a callback typed to
 * AcceptOrderTransferCountCBBean.
 */
package raltalix.beans.inputbeans.smalllogistics;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.smalllogistics.AcceptOrderTransferCountCBBean;

public class AcceptOrderTransferCountInput extends InputBeanBase {
    private ModulesCallback<AcceptOrderTransferCountCBBean> callback;

    /**
     * This is the only constructor, so a callback, possibly null, must be passed in when an
     * instance is created.
     */
    public AcceptOrderTransferCountInput(ModulesCallback<AcceptOrderTransferCountCBBean> callback) {
        this.callback = callback;
    }

    public ModulesCallback<AcceptOrderTransferCountCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<AcceptOrderTransferCountCBBean> callback) {
        this.callback = callback;
    }
}
