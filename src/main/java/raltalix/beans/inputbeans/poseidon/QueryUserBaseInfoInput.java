/*
 * Input for a user base-info query whose only state is a callback typed to
 * QueryUserBaseInfoCBBean.
 */
package raltalix.beans.inputbeans.poseidon;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.poseidon.QueryUserBaseInfoCBBean;

public class QueryUserBaseInfoInput extends InputBeanBase {
    private ModulesCallback<QueryUserBaseInfoCBBean> callback;

    /**
     * The callback stays null until setCallback is called.
     */
    public QueryUserBaseInfoInput() {

    }
    /**
     * The parameter is the raw ModulesCallback type and is stored in the typed field without a
     * compile-time check.
     */
    public QueryUserBaseInfoInput(ModulesCallback callback) {
        this.callback = callback;
    }

    public ModulesCallback<QueryUserBaseInfoCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<QueryUserBaseInfoCBBean> callback) {
        this.callback = callback;
    }
}
