/*
 * Bundles four string identifiers with a callback typed to ConfirmPickUpCompleteCBBean, on top of
 * InputBeanBase. Each setter writes its field and each getter reads it back unchanged. Nothing is
 * validated, so null or empty ids pass through as given, and a field that was never set reads as
 * null.
 */
package raltalix.beans.inputbeans.hera.schoolbus;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.schoolbus.ConfirmPickUpCompleteCBBean;

public class ConfirmPickUpCompleteInput extends InputBeanBase {

    private String orderSchoolId;
    private String driverId;
    private String carId;
    /**
     * Because this field's name itself starts with get, its accessors come out as
     * getGetOffStationId and setGetOffStationId.
     */
    private String  getOffStationId ;
    private ModulesCallback<ConfirmPickUpCompleteCBBean> callback;

    public String getOrderSchoolId() {
        return orderSchoolId;
    }

    public void setOrderSchoolId(String orderSchoolId) {
        this.orderSchoolId = orderSchoolId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public ModulesCallback<ConfirmPickUpCompleteCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<ConfirmPickUpCompleteCBBean> callback) {
        this.callback = callback;
    }

    public String getGetOffStationId() {
        return getOffStationId;
    }

    public void setGetOffStationId(String getOffStationId) {
        this.getOffStationId = getOffStationId;
    }
}
