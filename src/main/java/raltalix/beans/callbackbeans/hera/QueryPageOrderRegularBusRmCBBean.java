/*
 * Maps one regular-bus order to a row of the ORMLite table regularbus_order_list. It also
 * implements Serializable, so the same object can be written by Java serialization. Every instance
 * field carries @DatabaseField, so each one is a column named after the field, with id as the
 * primary key; the getters and setters only read and write these fields. Coordinates and amounts
 * are doubles; counts, codes and status are ints; the remaining values, roadId included, are
 * Strings.
 */
package raltalix.beans.callbackbeans.hera;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The annotation reads the table name from the constant below. This works because annotation
 * values must be compile-time constants, and other code can reference the same constant instead of
 * repeating the literal.
 */
@DatabaseTable(tableName = QueryPageOrderRegularBusRmCBBean.tableName)
public class QueryPageOrderRegularBusRmCBBean implements Serializable {

    /**
     * Not annotated, so it is not a column. Changing this value points the class at a different
     * table, and rows already saved under the old name stay where they are.
     */
    public static final String tableName = "regularbus_order_list";

    /**
     * id = true makes this String the primary key, so ORMLite's id-based calls such as queryForId,
     * update and createOrUpdate locate the row by it. It has to be set before saving, and two
     * orders with the same id cannot be stored as separate rows.
     */
    @DatabaseField(id = true)
    private String id;
    /**
     * Primitive columns such as cityId and direction are stored as 0 when never set, so a saved
     * row cannot show that a value was missing.
     */
    @DatabaseField
    private int cityId;
    @DatabaseField
    private int direction;
    @DatabaseField
    private String createTime;
    @DatabaseField
    private String createUserId;
    @DatabaseField
    private String createUserPhone;
    @DatabaseField
    private int payType;
    @DatabaseField
    private int rideCount;
    @DatabaseField
    private String useTime;
    @DatabaseField
    private String payTime;
    /**
     * Amounts are doubles, so values like 0.1 are held approximately; round them before display or
     * comparison.
     */
    @DatabaseField
    private double refundCost;
    @DatabaseField
    private int status;
    @DatabaseField
    private String busNo;
    @DatabaseField
    private String driverId;
    @DatabaseField
    private String driverName;
    @DatabaseField
    private String driverPhone;
    @DatabaseField
    private String onAdd;
    @DatabaseField
    private String offAdd;
    @DatabaseField
    private String refundReason;
    /**
     * Each place (start, end, on, off) is stored as separate longitude and latitude double
     * columns. Nothing ties a longitude to its latitude, so each pair is written and read by two
     * separate calls.
     */
    @DatabaseField
    private double endAddLon;
    @DatabaseField
    private double endAddLat;
    @DatabaseField
    private double startAddLat;
    @DatabaseField
    private double startAddLon;
    @DatabaseField
    private String endAdd;
    /**
     * roadId is a String here although cityId is an int, so lookups by road compare text: "07" and
     * "7" are different keys.
     */
    @DatabaseField
    private String roadId;
    @DatabaseField
    private String startAdd;
    @DatabaseField
    private double onAddLon;
    @DatabaseField
    private double onAddLat;
    /**
     * onOrderNo is an int column here, while QueryRegularBusPositionCBBean and
     * QueryRegularBusPredictCBBean hold onOrderNo as a String. Copying from those beans needs
     * Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    @DatabaseField
    private int onOrderNo;
    @DatabaseField
    private double offAddLon;
    @DatabaseField
    private double offAddLat;
    @DatabaseField
    private double totalCost;
    /**
     * adcode is stored as text, which keeps any leading zeros that a numeric column would drop.
     */
    @DatabaseField
    private String adcode;

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public double getOnAddLon() {
        return onAddLon;
    }

    public void setOnAddLon(double onAddLon) {
        this.onAddLon = onAddLon;
    }

    public double getOffAddLon() {
        return offAddLon;
    }

    public void setOffAddLon(double offAddLon) {
        this.offAddLon = offAddLon;
    }

    public String getOffAdd() {
        return offAdd;
    }

    public void setOffAdd(String offAdd) {
        this.offAdd = offAdd;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getCreateUserPhone() {
        return createUserPhone;
    }

    public void setCreateUserPhone(String createUserPhone) {
        this.createUserPhone = createUserPhone;
    }

    public String getRoadId() {
        return roadId;
    }

    public void setRoadId(String roadId) {
        this.roadId = roadId;
    }

    public double getStartAddLon() {
        return startAddLon;
    }

    public void setStartAddLon(double startAddLon) {
        this.startAddLon = startAddLon;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getOnAdd() {
        return onAdd;
    }

    public void setOnAdd(String onAdd) {
        this.onAdd = onAdd;
    }

    public String getEndAdd() {
        return endAdd;
    }

    public void setEndAdd(String endAdd) {
        this.endAdd = endAdd;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public double getOnAddLat() {
        return onAddLat;
    }

    public void setOnAddLat(double onAddLat) {
        this.onAddLat = onAddLat;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getRefundCost() {
        return refundCost;
    }

    public void setRefundCost(double refundCost) {
        this.refundCost = refundCost;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getOnOrderNo() {
        return onOrderNo;
    }

    public void setOnOrderNo(int onOrderNo) {
        this.onOrderNo = onOrderNo;
    }

    public String getStartAdd() {
        return startAdd;
    }

    public void setStartAdd(String startAdd) {
        this.startAdd = startAdd;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public double getStartAddLat() {
        return startAddLat;
    }

    public void setStartAddLat(double startAddLat) {
        this.startAddLat = startAddLat;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public double getEndAddLon() {
        return endAddLon;
    }

    public void setEndAddLon(double endAddLon) {
        this.endAddLon = endAddLon;
    }

    public double getEndAddLat() {
        return endAddLat;
    }

    public void setEndAddLat(double endAddLat) {
        this.endAddLat = endAddLat;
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

    public double getOffAddLat() {
        return offAddLat;
    }

    public void setOffAddLat(double offAddLat) {
        this.offAddLat = offAddLat;
    }

    public String getDriverName()
    {
        return driverName;
    }

    public void setDriverName(String driverName)
    {
        this.driverName = driverName;
    }

    public String getDriverPhone()
    {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone)
    {
        this.driverPhone = driverPhone;
    }

    public String getBusNo() {
        return busNo;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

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
