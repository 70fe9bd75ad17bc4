/*
 * Input for an order-acceptance scan that carries a shipNo and a callback typed to
 * AcceptOrderScanCBBean.
 */
package raltalix.beans.inputbeans.smalllogistics;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.smalllogistics.AcceptOrderScanCBBean;

public class AcceptOrderScanInput extends InputBeanBase {
    private String shipNo;

    private ModulesCallback<AcceptOrderScanCBBean> callback;

    /**
     * This is the only constructor, so both values have to be given when an instance is created.
     * The setters can still replace them afterwards.
     */
    public AcceptOrderScanInput(String shipNo, ModulesCallback<AcceptOrderScanCBBean> callback) {
        this.shipNo = shipNo;
        this.callback = callback;
    }

    public String getShipNo() {
        return shipNo;
    }

    public void setShipNo(String shipNo) {
        this.shipNo = shipNo;
    }

    public ModulesCallback<AcceptOrderScanCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<AcceptOrderScanCBBean> callback) {
        this.callback = callback;
    }
}
