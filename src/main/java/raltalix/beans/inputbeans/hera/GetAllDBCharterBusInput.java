/*
 * Holds the request for looking up a charter or long-distance cancelled order. It carries one
 * order id and a ModulesCallback typed to GetAllDBCharterBusCBBean. Both fields have setters and
 * stay null until assigned.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.GetAllDBCharterBusCBBean;

/**
 * 查询包车/长途数据库取消订单
 */
public class GetAllDBCharterBusInput extends InputBeanBase {
    private String orderId;
    private ModulesCallback<GetAllDBCharterBusCBBean> callback;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public ModulesCallback<GetAllDBCharterBusCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<GetAllDBCharterBusCBBean> callback) {
        this.callback = callback;
    }
}
