/*
 * Gathers five string parameters (order, car and driver ids, a use type and a get-off station id)
 * plus a callback typed to PageSchoolOrderDetailByDriverIdCBBean. The accessors copy values in and
 * out without checks, so a field that was not set reads as null. It shares its ids with
 * QueryStudentIsOnBusCompeleteInput but also carries useType, which that class lacks.
 */
package raltalix.beans.inputbeans.hera.schoolbus;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.schoolbus.PageSchoolOrderDetailByDriverIdCBBean;

/**  获取学生列表
 *
 */

public class PageSchoolOrderDetailByDriverIdInput extends InputBeanBase {

    private String orderSchoolId;
    private String carId;
    private String  driverId ;
    private String  useType ;
    /**
     * As in the other schoolbus inputs, the leading get in this field's name yields the accessor
     * names getGetOffStationId and setGetOffStationId.
     */
    private String  getOffStationId ;
    private ModulesCallback<PageSchoolOrderDetailByDriverIdCBBean> callback;

    public String getOrderSchoolId() {
        return orderSchoolId;
    }

    public void setOrderSchoolId(String orderSchoolId) {
        this.orderSchoolId = orderSchoolId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public String getGetOffStationId() {
        return getOffStationId;
    }

    public void setGetOffStationId(String getOffStationId) {
        this.getOffStationId = getOffStationId;
    }

    public ModulesCallback<PageSchoolOrderDetailByDriverIdCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<PageSchoolOrderDetailByDriverIdCBBean> callback) {
        this.callback = callback;
    }
}
