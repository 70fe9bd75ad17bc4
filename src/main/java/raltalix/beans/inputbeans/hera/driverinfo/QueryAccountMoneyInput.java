/*
 * Extends InputBeanBase with one field, a callback parameterised by QueryAccountMoneyCBBean;
 * getCallback returns whatever setCallback last stored, null included, with no check or copy.
 */
package raltalix.beans.inputbeans.hera.driverinfo;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.driverinfo.QueryAccountMoneyCBBean;

public class QueryAccountMoneyInput extends InputBeanBase {

    private ModulesCallback<QueryAccountMoneyCBBean> callback;

    public ModulesCallback<QueryAccountMoneyCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<QueryAccountMoneyCBBean> callback) {
        this.callback = callback;
    }
}
