/*
 * Mutable holder for a regular-bus order request, for both real and virtual buses. It holds the
 * ordering phone, bus plate, area, route and direction, use time, passenger count, two address
 * sets with coordinates, and a callback typed to CreateOrderRegularBusCBBean. There is no
 * constructor, so callers build it empty and fill it with setters, and unset fields stay null.
 * Because the callback is typed, the result arrives as a CreateOrderRegularBusCBBean without a
 * cast.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.CreateOrderRegularBusCBBean;

/**
 * 创建班车订单(实型班车和虚拟班车)(info=51表示正常,55表示人没上齐)
 */
public class CreateOrderRegularBusInput extends InputBeanBase {

    private String createUserPhone;//创建订单手机号码
    private String busNo;//车牌号
    private String adcode;//区域
    private String startAdd;//起始地址
    private String endAdd;//目的地址
    /**
     * Start and end coordinates are strings in lon/lat pairs. The class never parses them, so the
     * code that writes the bean and the code that reads it must agree on the format.
     */
    private String startAddLon;
    private String startAddLat;
    private String endAddLon;
    private String endAddLat;
    private String useTime;//用车时间
    /**
     * A text code, for example "1" for the work-bound direction and "2" for the return. Other
     * strings pass through unchecked.
     */
    private String direction;//上车方向(1:上班方向 2:下班方向)
    private String roadId;//线路id
    /**
     * A text count of people travelling together. It is not parsed, so "0" or an empty string is
     * stored as given.
     */
    private String rideCount;//同行人数
    /**
     * The on/off group starting here is a second address set alongside start/end, with its own
     * order number and coordinates. The accessors treat both sets the same way and never
     * cross-check them.
     */
    private String onOrderNo;
    private String onAdd;
    private String offAdd;
    private String onAddLon;
    private String onAddLat;
    private String offAddLon;
    private String offAddLat;

    /**
     * Typed, unlike the raw callbacks on the taxi and charter inputs.
     */
    private ModulesCallback<CreateOrderRegularBusCBBean> callback;

    public String getBusNo() {
        return busNo;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public String getCreateUserPhone() {
        return createUserPhone;
    }

    public void setCreateUserPhone(String createUserPhone) {
        this.createUserPhone = createUserPhone;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getEndAdd() {
        return endAdd;
    }

    public void setEndAdd(String endAdd) {
        this.endAdd = endAdd;
    }

    public String getStartAdd() {
        return startAdd;
    }

    public void setStartAdd(String startAdd) {
        this.startAdd = startAdd;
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

    public String getEndAddLat() {
        return endAddLat;
    }

    public void setEndAddLat(String endAddLat) {
        this.endAddLat = endAddLat;
    }

    public String getEndAddLon() {
        return endAddLon;
    }

    public void setEndAddLon(String endAddLon) {
        this.endAddLon = endAddLon;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getRoadId() {
        return roadId;
    }

    public void setRoadId(String roadId) {
        this.roadId = roadId;
    }

    public String getRideCount() {
        return rideCount;
    }

    public void setRideCount(String rideCount) {
        this.rideCount = rideCount;
    }

    public ModulesCallback<CreateOrderRegularBusCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<CreateOrderRegularBusCBBean> callback) {
        this.callback = callback;
    }

    public String getOnAdd() {
        return onAdd;
    }

    public void setOnAdd(String onAdd) {
        this.onAdd = onAdd;
    }

    public String getOffAdd() {
        return offAdd;
    }

    public void setOffAdd(String offAdd) {
        this.offAdd = offAdd;
    }

    public String getOnOrderNo() {
        return onOrderNo;
    }

    public void setOnOrderNo(String onOrderNo) {
        this.onOrderNo = onOrderNo;
    }

    public String getOnAddLon() {
        return onAddLon;
    }

    public void setOnAddLon(String onAddLon) {
        this.onAddLon = onAddLon;
    }

    public String getOnAddLat() {
        return onAddLat;
    }

    public void setOnAddLat(String onAddLat) {
        this.onAddLat = onAddLat;
    }

    public String getOffAddLon() {
        return offAddLon;
    }

    public void setOffAddLon(String offAddLon) {
        this.offAddLon = offAddLon;
    }

    public String getOffAddLat() {
        return offAddLat;
    }

    public void setOffAddLat(String offAddLat) {
        this.offAddLat = offAddLat;
    }
}
