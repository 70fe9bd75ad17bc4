/*
 * Gathers registration details for a bus and its driver as plain strings: the vehicle,
 * organisation, certificate and licence numbers, route, line type, and a user name and password.
 * Unlike the other inputs in this package, it imports no callback bean type, so its callback is
 * raw and the reply type is not checked at compile time. Every field starts null and is filled
 * through its setter.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

public class RiverRegisterBusInput extends InputBeanBase {
    //车身号
    private String busNo;
    //机构代号
    private String code;
    //从业资格证号
    private String driveCert;
    //驾驶员证号
    private String driveLicense;
    //准入许可证编号
    private String enterLicense;
    //驾考证照编号
    private String drivingLicense;
    //等级编号
    private String gradeNo;
    //证件号
    private String maintainNo;
    //运营证件号
    private String operateLicense;
    //运营线路编号
    private String operateRoadNo;
    //专线类型
    private String orderType;
    //密码
    private String password;
    //用户名
    private String userName;
    /**
     * Raw ModulesCallback with no type argument; its accessors are spelled getCallBack and
     * setCallBack with a capital B, not getCallback as in the other inputs.
     */
    private ModulesCallback callBack;

    public String getBusNo() {
        return busNo;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDriveCert() {
        return driveCert;
    }

    public void setDriveCert(String driveCert) {
        this.driveCert = driveCert;
    }

    public String getDriveLicense() {
        return driveLicense;
    }

    public void setDriveLicense(String driveLicense) {
        this.driveLicense = driveLicense;
    }

    public String getEnterLicense() {
        return enterLicense;
    }

    public void setEnterLicense(String enterLicense) {
        this.enterLicense = enterLicense;
    }

    /**
     * drivingLicense and driveLicense are separate fields with separate accessors; setting one
     * leaves the other unchanged.
     */
    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public String getGradeNo() {
        return gradeNo;
    }

    public void setGradeNo(String gradeNo) {
        this.gradeNo = gradeNo;
    }

    public String getMaintainNo() {
        return maintainNo;
    }

    public void setMaintainNo(String maintainNo) {
        this.maintainNo = maintainNo;
    }

    public String getOperateLicense() {
        return operateLicense;
    }

    public void setOperateLicense(String operateLicense) {
        this.operateLicense = operateLicense;
    }

    public String getOperateRoadNo() {
        return operateRoadNo;
    }

    public void setOperateRoadNo(String operateRoadNo) {
        this.operateRoadNo = operateRoadNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Returns the password exactly as it was passed to setPassword, as a plain String.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public ModulesCallback getCallBack() {
        return callBack;
    }

    public void setCallBack(ModulesCallback callBack) {
        this.callBack = callBack;
    }
}
