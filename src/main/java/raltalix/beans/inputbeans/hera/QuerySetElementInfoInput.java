/*
 * Holds a user balance log id and a callback typed to QuerySetElementInfoCBBean, the same shape as
 * QueryCustCashInfoInput. Both values go to the only constructor and can later be replaced through
 * the setters.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.QuerySetElementInfoCBBean;

public class QuerySetElementInfoInput extends InputBeanBase {
    private String userBalanceLogId;

    public String getUserBalanceLogId() {
        return userBalanceLogId;
    }

    public void setUserBalanceLogId(String userBalanceLogId) {
        this.userBalanceLogId = userBalanceLogId;
    }

    /**
     * Assigned in the constructor; nothing here rejects a null callback.
     */
    private ModulesCallback<QuerySetElementInfoCBBean> callback;

    public QuerySetElementInfoInput(String userBalanceLogId, ModulesCallback<QuerySetElementInfoCBBean> callback) {
        this.userBalanceLogId = userBalanceLogId;
        this.callback = callback;
    }

    public ModulesCallback<QuerySetElementInfoCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<QuerySetElementInfoCBBean> callback) {
        this.callback = callback;
    }
}
