/*
 * Carries order, car, driver and get-off station ids with a callback typed to
 * QueryStudentIsOnBusCompeleteCBBean. Its string fields match ConfirmPickUpCompleteInput one for
 * one, and the two classes differ only in the callback's result type. Setters store their inputs
 * unchecked, and getters return them as stored.
 */
package raltalix.beans.inputbeans.hera.schoolbus;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.schoolbus.QueryStudentIsOnBusCompeleteCBBean;

/** pick_up
 *
 */

public class QueryStudentIsOnBusCompeleteInput extends InputBeanBase {
    private String orderSchoolId;
    private String carId;
    private String  driverId ;
    private String  getOffStationId;
    /**
     * The type parameter ties this callback to QueryStudentIsOnBusCompeleteCBBean, so setCallback
     * will not accept a callback for a different result type.
     */
    private ModulesCallback<QueryStudentIsOnBusCompeleteCBBean> callback;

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

    public ModulesCallback<QueryStudentIsOnBusCompeleteCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<QueryStudentIsOnBusCompeleteCBBean> callback) {
        this.callback = callback;
    }

    public String getGetOffStationId() {
        return getOffStationId;
    }

    public void setGetOffStationId(String getOffStationId) {
        this.getOffStationId = getOffStationId;
    }
}
