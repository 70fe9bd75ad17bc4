/*
 * Holds an orderType and a callback typed to QueryDriverInfoCBBean for fetching the driver's
 * details; both are stored by setters and returned unchanged by getters.
 */
package raltalix.beans.inputbeans.hera.driverinfo;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.driverinfo.QueryDriverInfoCBBean;

/**
 * 获取对应的车主信息
 */
public class QueryDriverInfoInput extends InputBeanBase {
    /**
     * A String selector, with no check on which values are allowed.
     */
    private String orderType;
    private ModulesCallback<QueryDriverInfoCBBean> callback;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public ModulesCallback<QueryDriverInfoCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<QueryDriverInfoCBBean> callback) {
        this.callback = callback;
    }
}
