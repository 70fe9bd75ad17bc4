/*
 * Input for a receipt scan that holds a shipNo, a driverId and a callback typed to
 * ScanReceiptCBBean.
 */
package raltalix.beans.inputbeans.smalllogistics;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.smalllogistics.ScanReceiptCBBean;

/**
 * No constructor is declared, so the implicit no-arg one leaves all three fields null until their
 * setters run, and each value must be set before the object is read.
 */
public class ScanReceiptInput extends InputBeanBase {
    private String shipNo;
    private String driverId;
    private ModulesCallback<ScanReceiptCBBean> callback;

    public String getShipNo() {
        return shipNo;
    }

    public void setShipNo(String shipNo) {
        this.shipNo = shipNo;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public ModulesCallback<ScanReceiptCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<ScanReceiptCBBean> callback) {
        this.callback = callback;
    }
}
