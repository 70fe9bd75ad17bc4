/*
 * Mutable holder for a self-service shuttle order: the creator's phone, named start and end
 * addresses with their coordinates, the user's own position, use time, passenger count, order
 * type, a booking-ahead flag and an untyped callback. All values are Strings and there is no
 * constructor, so each stays null until its setter is called.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

/**
 * 创建自助班车订单
 */
public class CreateFreeRideOrderInput extends InputBeanBase {

    private String createUserPhone;//使用者用户编号
    private String startAdd;//乘车位置
    private String endAdd;//终点
    private String useTime;//用车时间
    /**
     * Carries the code as text. For this bean the listed self-service shuttle value is "2", but no
     * check here enforces it.
     */
    private String orderType;//订单类型,0：出租车，1：包车，2： 班车自助，3：班车定制，4：校车，5：公共事件,6：代驾
    private String rideCount;//乘车人数
    /**
     * Coordinates are strings in separate lat and lon fields that pair up only by name. The
     * getters and setters never parse or validate them.
     */
    private String startAddLat;
    private String startAddLon;
    private String endAddLon;
    private String endAddLat;
    /**
     * The user's current position, kept apart from the start coordinates above.
     */
    private String userLon;
    private String userLat;
    /**
     * A flag held as a String, so callers must agree on its text form. Nothing here converts it to
     * a boolean.
     */
    private String isPrepare;//是否是预约车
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

    public String getRideCount() {
        return rideCount;
    }

    public void setRideCount(String rideCount) {
        this.rideCount = rideCount;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getStartAddLat() {
        return startAddLat;
    }

    public void setStartAddLat(String startAddLat) {
        this.startAddLat = startAddLat;
    }

    public String getStartAddLon() {
        return startAddLon;
    }

    public void setStartAddLon(String startAddLon) {
        this.startAddLon = startAddLon;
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

    public String getUserLon() {
        return userLon;
    }

    public void setUserLon(String userLon) {
        this.userLon = userLon;
    }

    public String getUserLat() {
        return userLat;
    }

    public void setUserLat(String userLat) {
        this.userLat = userLat;
    }

    public String getIsPrepare() {
        return isPrepare;
    }

    public void setIsPrepare(String isPrepare) {
        this.isPrepare = isPrepare;
    }

    public ModulesCallback getCallBack() {
        return callBack;
    }

    public void setCallBack(ModulesCallback callBack) {
        this.callBack = callBack;
    }
}
