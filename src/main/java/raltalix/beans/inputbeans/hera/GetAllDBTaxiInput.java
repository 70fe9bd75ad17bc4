/*
 * Holds the request for a driver's cancelled taxi order lookup. It carries an order id, an int
 * status and a ModulesCallback typed to GetAllDBTaxiCBBean, all settable.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.GetAllDBTaxiCBBean;

/**
 * 司机查询的士数据库取消订单
 */
public class GetAllDBTaxiInput extends InputBeanBase {
    private String orderId;
    /**
     * The status is an int, so an instance whose status is never set sends 0, not null. This is
     * unlike the string fields next to it.
     */
    private int status;
    private ModulesCallback<GetAllDBTaxiCBBean> callback;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ModulesCallback<GetAllDBTaxiCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<GetAllDBTaxiCBBean> callback) {
        this.callback = callback;
    }
}
