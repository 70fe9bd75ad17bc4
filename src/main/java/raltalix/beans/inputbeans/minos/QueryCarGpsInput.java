/*
 * Holds a queryBusNo string and a callback typed to QueryCarGpsCBBean, both stored and returned
 * without checks.
 */
package raltalix.beans.inputbeans.minos;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.minos.QueryCarGpsCBBean;

public class QueryCarGpsInput extends InputBeanBase {
    private String queryBusNo;
    /**
     * The accessors here are getCallBack and setCallBack with a capital B, unlike the getCallback
     * used by the hera inputs.
     */
    private ModulesCallback<QueryCarGpsCBBean> callBack;

    public String getQueryBusNo() {
        return queryBusNo;
    }

    public void setQueryBusNo(String queryBusNo) {
        this.queryBusNo = queryBusNo;
    }

    public ModulesCallback<QueryCarGpsCBBean> getCallBack() {
        return callBack;
    }

    public void setCallBack(ModulesCallback<QueryCarGpsCBBean> callBack) {
        this.callBack = callBack;
    }
}
