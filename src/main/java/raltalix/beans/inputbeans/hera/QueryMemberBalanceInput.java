/*
 * Wraps only a callback typed to QueryMemberBalanceCBBean; the request has no fields of its own
 * beyond what InputBeanBase provides.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.QueryMemberBalanceCBBean;

public class QueryMemberBalanceInput extends InputBeanBase {
    private ModulesCallback<QueryMemberBalanceCBBean> callback;

    /**
     * The callback is the one value a caller must supply at construction.
     */
    public QueryMemberBalanceInput(ModulesCallback<QueryMemberBalanceCBBean> callback) {
        this.callback = callback;
    }

    public ModulesCallback<QueryMemberBalanceCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<QueryMemberBalanceCBBean> callback) {
        this.callback = callback;
    }
}
