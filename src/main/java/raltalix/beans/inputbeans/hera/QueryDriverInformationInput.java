/*
 * Holds only a callback typed to QueryDriverInformationCBBean, so the request has no parameters of
 * its own beyond what InputBeanBase supplies.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.QueryDriverInformationCBBean;

public class QueryDriverInformationInput extends InputBeanBase {
    private ModulesCallback<QueryDriverInformationCBBean> callback;

    /**
     * The sole constructor requires the callback; there is no no-argument form.
     */
    public QueryDriverInformationInput(ModulesCallback<QueryDriverInformationCBBean> callback) {
        this.callback = callback;
    }

    public ModulesCallback<QueryDriverInformationCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<QueryDriverInformationCBBean> callback) {
        this.callback = callback;
    }
}
