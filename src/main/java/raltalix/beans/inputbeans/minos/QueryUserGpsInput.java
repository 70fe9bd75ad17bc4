/*
 * Holds a queryUserId string and a callback typed to QueryUserGpsCBBean, and the setters and
 * getters pass these values through unchanged.
 */
package raltalix.beans.inputbeans.minos;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.minos.QueryUserGpsCBBean;

public class QueryUserGpsInput extends InputBeanBase {
    /**
     * queryUserId is not checked, so a null or empty id is stored as given and returned as is.
     */
    private String queryUserId;
    private ModulesCallback<QueryUserGpsCBBean> callBack;

    public String getQueryUserId() {
        return queryUserId;
    }

    public void setQueryUserId(String queryUserId) {
        this.queryUserId = queryUserId;
    }

    public ModulesCallback<QueryUserGpsCBBean> getCallBack() {
        return callBack;
    }

    public void setCallBack(ModulesCallback<QueryUserGpsCBBean> callBack) {
        this.callBack = callBack;
    }
}
