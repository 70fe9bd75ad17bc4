/*
 * Mutable holder for a taxi order request: phone, addresses with string coordinates, use time,
 * order type, passenger count, a thankCost value, area code and an untyped callback. There is no
 * constructor, so every field starts null and is filled through setters.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

/**
 * 创建出租订单
 */
public class CreateTaxiOrderInput extends InputBeanBase {

    private String createUserPhone;//创建订单手机号码
    private String startAdd;//乘车位置
    private String endAdd;//终点
    private String useTime;//用车时间
    /**
     * A text code with no values listed here, and nothing in this class checks it.
     */
    private String orderType;//订单类型
    private String rideCount;//乘车人数
    private String startAddLon;
    private String startAddLat;
    private String endAddLon;
    private String endAddLat;
    /**
     * Kept as a String, so no numeric parsing or check happens here.
     */
    private String thankCost;
    /**
     * The property is named adCode, so its accessors are getAdCode and setAdCode, unlike getAdcode
     * on the charter and regular-bus inputs. Code that reads it by name must use this spelling.
     */
    private String adCode;//区域编号
    /**
     * A raw ModulesCallback, so the compiler does not check the result type.
     */
    private ModulesCallback callBack;

    public String getCreateUserPhone() {
        return createUserPhone;
    }

    public void setCreateUserPhone(String createUserPhone) {
        this.createUserPhone = createUserPhone;
    }

    public String getStartAdd() {
        return startAdd;
    }

    public void setStartAdd(String startAdd) {
        this.startAdd = startAdd;
    }

    public String getEndAdd() {
        return endAdd;
    }

    public void setEndAdd(String endAdd) {
        this.endAdd = endAdd;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getRideCount() {
        return rideCount;
    }

    public void setRideCount(String rideCount) {
        this.rideCount = rideCount;
    }

    public String getStartAddLon() {
        return startAddLon;
    }

    public void setStartAddLon(String startAddLon) {
        this.startAddLon = startAddLon;
    }

    public String getStartAddLat() {
        return startAddLat;
    }

    public void setStartAddLat(String startAddLat) {
        this.startAddLat = startAddLat;
    }

    public String getEndAddLon() {
        return endAddLon;
    }

    public void setEndAddLon(String endAddLon) {
        this.endAddLon = endAddLon;
    }

    public String getEndAddLat() {
        return endAddLat;
    }

    public void setEndAddLat(String endAddLat) {
        this.endAddLat = endAddLat;
    }

    public String getThankCost() {
        return thankCost;
    }

    public void setThankCost(String thankCost) {
        this.thankCost = thankCost;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public ModulesCallback getCallBack() {
        return callBack;
    }

    public void setCallBack(ModulesCallback callBack) {
        this.callBack = callBack;
    }
}
