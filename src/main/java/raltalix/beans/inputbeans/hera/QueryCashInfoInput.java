/*
 * Carries one query-project id together with a callback typed to QueryCashInfoCBBean. The caller
 * can build it with or without the id and reads both back through the getters.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.QueryCashInfoCBBean;

public class QueryCashInfoInput extends InputBeanBase {
    /**
     * Stays null when the callback-only constructor is used, until setQueryProjectId is called.
     */
    private String queryProjectId;

    public String getQueryProjectId() {
        return queryProjectId;
    }

    public void setQueryProjectId(String queryProjectId) {
        this.queryProjectId = queryProjectId;
    }

    /**
     * Package-private rather than private, so classes in this package can reach it directly as
     * well as through the accessors.
     */
    ModulesCallback<QueryCashInfoCBBean> callback;

    public QueryCashInfoInput(String  queryProjectId, ModulesCallback<QueryCashInfoCBBean> callback) {
        this.queryProjectId = queryProjectId;
        this.callback = callback;
    }

    public QueryCashInfoInput(ModulesCallback<QueryCashInfoCBBean> callback) {
        this.callback = callback;
    }

    public ModulesCallback<QueryCashInfoCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<QueryCashInfoCBBean> callback) {
        this.callback = callback;
    }
}
