/*
 * Pairs a user balance log id with a callback typed to QueryCustCashInfoCBBean. The only
 * constructor takes both, so an instance starts with them set, and the setters can replace either
 * later.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.QueryCustCashInfoCBBean;

public class QueryCustCashInfoInput extends InputBeanBase {
    private String userBalanceLogId;

    public String getUserBalanceLogId() {
        return userBalanceLogId;
    }

    public void setUserBalanceLogId(String userBalanceLogId) {
        this.userBalanceLogId = userBalanceLogId;
    }

    /**
     * Declared below the id accessors but assigned in the constructor; nothing here checks it for
     * null.
     */
    private ModulesCallback<QueryCustCashInfoCBBean> callback;

    public QueryCustCashInfoInput(String userBalanceLogId, ModulesCallback<QueryCustCashInfoCBBean> callback) {
        this.userBalanceLogId = userBalanceLogId;
        this.callback = callback;
    }

    public ModulesCallback<QueryCustCashInfoCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<QueryCustCashInfoCBBean> callback) {
        this.callback = callback;
    }
}
