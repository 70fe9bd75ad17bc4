/*
 * Describes one chartered-bus order that ORMLite maps onto the driver_charteredbus_orders table,
 * keyed by orderId, with each other annotated field stored as a column. The class is Serializable,
 * so an order can also be passed around as a serialized object. Every getter and setter only reads
 * or writes its matching field, with no checks or conversions, so a value comes back exactly as it
 * was set.
 */
package raltalix.beans.callbackbeans.hera.charterbus;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 内容摘要： 包车订单列表数据bean<br/>
 */
@DatabaseTable(tableName = ListDriverCharterOrderListCBBean.tableName)
public class ListDriverCharterOrderListCBBean implements Serializable{

    /**
     * The table annotation reads this constant, so changing it points every query at a different
     * table and leaves rows saved under the old name out of reach.
     */
    public static final String tableName="driver_charteredbus_orders";

    /**
     * createUserId : 310197
     * rideType : 1
     * startAdd : 宝山区上海跳伞塔
     * orderCarId : 4833
     * statusStr : 待派车
     * orderId : 52597
     * returnTime : 2017-07-08 00:00:00
     * endAdd : 川沙
     * site : 1
     * payType : 0
     * driverId : 101119
     * createTime : 2017-07-07 00:00:00
     * rideCount : 0
     * useTime : 0
     * busType : 北汽c905
     * rideTypeName : 半日骑行
     * refundCost : 120元（实付
     * totalCost : 100.0
     * status : 1
     */
    @DatabaseField(id = true)
    private String orderId;
    /**
     * Apart from orderId, which the annotation above makes the primary key so no two stored rows
     * can share one, each field here is a plain column with ORMLite's default name and type
     * mapping.
     */
    @DatabaseField
    private String createUserId;
    /**
     * rideType is a numeric code and rideTypeName its text; as an int it reads 0 when never
     * assigned, so 0 cannot be told apart from a missing value.
     */
    @DatabaseField
    private int rideType;
    @DatabaseField
    private String startAdd;
    @DatabaseField
    private String orderCarId;
    @DatabaseField
    private String statusStr;
    /**
     * createUserPhone and, further down, driverPhone are not in the sample above but are stored
     * the same way; they stay null until set.
     */
    @DatabaseField
    private String createUserPhone;
    @DatabaseField
    private String returnTime;
    @DatabaseField
    private String endAdd;
    @DatabaseField
    private String site;
    @DatabaseField
    private int payType;
    @DatabaseField
    private String driverId;
    @DatabaseField
    private String createTime;
    @DatabaseField
    private int rideCount;
    /**
     * useTime is a String even though the sample shows a bare 0, so any arithmetic on it must
     * parse it first.
     */
    @DatabaseField
    private String useTime;
    @DatabaseField
    private String driverPhone;
    @DatabaseField
    private String busType;
    @DatabaseField
    private String rideTypeName;
    /**
     * refundCost is kept as text, unlike totalCost, so sums over orders can only use totalCost.
     */
    @DatabaseField
    private String refundCost;
    /**
     * As a double, totalCost is subject to binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004, so round or format it before showing an amount.
     */
    @DatabaseField
    private double totalCost;
    /**
     * status and statusStr are stored independently, and nothing here keeps the number and its
     * text in step.
     */
    @DatabaseField
    private int status;

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public int getRideType() {
        return rideType;
    }

    public void setRideType(int rideType) {
        this.rideType = rideType;
    }

    public String getStartAdd() {
        return startAdd;
    }

    public void setStartAdd(String startAdd) {
        this.startAdd = startAdd;
    }

    public String getOrderCarId() {
        return orderCarId;
    }

    public void setOrderCarId(String orderCarId) {
        this.orderCarId = orderCarId;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreateUserPhone() {
        return createUserPhone;
    }

    public void setCreateUserPhone(String createUserPhone) {
        this.createUserPhone = createUserPhone;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getEndAdd() {
        return endAdd;
    }

    public void setEndAdd(String endAdd) {
        this.endAdd = endAdd;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getRideCount() {
        return rideCount;
    }

    public void setRideCount(int rideCount) {
        this.rideCount = rideCount;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public String getRideTypeName() {
        return rideTypeName;
    }

    public void setRideTypeName(String rideTypeName) {
        this.rideTypeName = rideTypeName;
    }

    public String getRefundCost() {
        return refundCost;
    }

    public void setRefundCost(String refundCost) {
        this.refundCost = refundCost;
    }

    /**
     * Returns 0.0 for an order whose cost was never set.
     */
    public double getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
