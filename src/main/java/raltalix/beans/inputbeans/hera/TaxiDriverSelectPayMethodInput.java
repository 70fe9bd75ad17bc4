/*
 * Gathers an order id, a pay type and a cost for confirming how a trip is paid, plus a callback
 * typed to TaxiDriverSelectPayMethodCBBean; each value is stored by its setter and returned
 * unchanged by its getter.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.TaxiDriverSelectPayMethodCBBean;

/**
 * 的士确认支付方式
 */
public class TaxiDriverSelectPayMethodInput extends InputBeanBase {
    private String orderId;
    private String payType;
    /**
     * The cost is a String, so a value like "12.50" is kept as text, and any numeric parsing
     * happens where it is read.
     */
    private String cost;
    private ModulesCallback<TaxiDriverSelectPayMethodCBBean> callBack;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public ModulesCallback<TaxiDriverSelectPayMethodCBBean> getCallBack() {
        return callBack;
    }

    public void setCallBack(ModulesCallback<TaxiDriverSelectPayMethodCBBean> callBack) {
        this.callBack = callBack;
    }
}
