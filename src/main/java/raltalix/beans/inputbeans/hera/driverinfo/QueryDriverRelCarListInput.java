/*
 * Holds an orderType and a callback typed to QueryDriverRelCarListCBBean for listing the vehicles
 * a driver can choose from; both are stored by setters and returned unchanged by getters.
 */
package raltalix.beans.inputbeans.hera.driverinfo;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.driverinfo.QueryDriverRelCarListCBBean;

/**
 * 查询车辆选择
 */
public class QueryDriverRelCarListInput extends InputBeanBase {
    /**
     * A String, so allowed values are not checked here.
     */
    private String orderType;
    private ModulesCallback<QueryDriverRelCarListCBBean> callback;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public ModulesCallback<QueryDriverRelCarListCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<QueryDriverRelCarListCBBean> callback) {
        this.callback = callback;
    }
}
