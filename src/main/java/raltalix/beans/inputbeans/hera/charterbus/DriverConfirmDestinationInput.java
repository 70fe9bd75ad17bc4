/*
 * Identifies one order car by id and carries a callback typed to DriverConfirmDestinationCBBean;
 * both are set through setters after the implicit constructor.
 */
package raltalix.beans.inputbeans.hera.charterbus;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.charterbus.DriverConfirmDestinationCBBean;

public class DriverConfirmDestinationInput extends InputBeanBase{

    private ModulesCallback<DriverConfirmDestinationCBBean> callback;

    public String getOrderCarId() {
        return orderCarId;
    }

    public void setOrderCarId(String orderCarId) {
        this.orderCarId = orderCarId;
    }

    /**
     * Declared below its accessors, which has no effect on behaviour; it stays null until
     * setOrderCarId runs.
     */
    private String orderCarId;

    public ModulesCallback<DriverConfirmDestinationCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<DriverConfirmDestinationCBBean> callback) {
        this.callback = callback;
    }
}
