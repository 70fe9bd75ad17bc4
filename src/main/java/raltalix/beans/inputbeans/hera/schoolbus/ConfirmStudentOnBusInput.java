/*
 * Holds order, student and car ids plus a use type, all as plain strings, together with a callback
 * typed to ConfirmStudentOnBusCBBean. Values are stored and returned as given, with no validation
 * or defaulting, so any field left unset reads as null.
 */
package raltalix.beans.inputbeans.hera.schoolbus;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.schoolbus.ConfirmStudentOnBusCBBean;

/** 上车确认
 *
 */

public class ConfirmStudentOnBusInput extends InputBeanBase {

    private String orderSchoolId;

    private String studentId;

    private String carId;

    /**
     * useType is a free-form String, and this class enforces no set of allowed values for it.
     */
    private String useType;

    private ModulesCallback<ConfirmStudentOnBusCBBean> callback;

    public String getOrderSchoolId() {
        return orderSchoolId;
    }

    public void setOrderSchoolId(String orderSchoolId) {
        this.orderSchoolId = orderSchoolId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public ModulesCallback<ConfirmStudentOnBusCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<ConfirmStudentOnBusCBBean> callback) {
        this.callback = callback;
    }
}
