/*
 * Maps one charter-bus order to a row of an ORMLite table through field annotations, and unlike
 * the neighbouring callback beans it does not extend CallbackBeanBase. ORMLite treats every field
 * marked @DatabaseField as a column named after the field and builds objects through the implicit
 * no-argument constructor, so adding a constructor with parameters would also require keeping a
 * no-argument one. The accessors are plain, so the mapping depends only on field names, types and
 * annotations: renaming or retyping a field changes the column it reads and writes.
 */
package raltalix.beans.callbackbeans.hera;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 包车接口
 */

@DatabaseTable(tableName = DriverQueryCharterOrderListCBBean.tableName)
public class DriverQueryCharterOrderListCBBean {

    public final static String tableName = "charteredbus_order";

    /**
     * ORMLite assigns this id when a row is created, and an object not yet stored holds 0. The
     * setter lets code overwrite it, which changes the row an update by id targets.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Empty parentheses and the bare annotation used below mean the same thing: default column
     * settings, with the column name taken from the field name.
     */
    @DatabaseField()
    private String createUserId;
    @DatabaseField()
    private String orderType;
    @DatabaseField()
    private String rideType;
    @DatabaseField
    private String createUserPhone;
    @DatabaseField
    private String orderId;
    @DatabaseField
    private String evaluteMsg;
    /**
     * level and thankCost are the only double columns. Costs such as carCost, totalCost and
     * refundCost, and all coordinates, are Strings, so arithmetic on them needs parsing first,
     * e.g. Double.parseDouble("12.5").
     */
    @DatabaseField
    private double level;
    @DatabaseField
    private double thankCost;
    @DatabaseField
    private String carNo;
    @DatabaseField
    private String carId;
    @DatabaseField
    private String driverName;
    /**
     * Coordinates are text here, unlike the double coordinates in the regular-bus RmBeans, so
     * copying between them needs conversion in both directions.
     */
    @DatabaseField
    private String endAddLat;
    /**
     * payType is a String column here, while both regular-bus RmBeans keep payType as an int.
     */
    @DatabaseField
    private String payType;
    /**
     * dir, rideCount, status and cityId are primitive ints, so an object whose values were never
     * set is written with 0 in these columns.
     */
    @DatabaseField
    private int dir;
    @DatabaseField
    private String endAddLon;
    @DatabaseField
    private String carCost;
    @DatabaseField
    private String returnTime;
    @DatabaseField
    private String driverPhone;
    @DatabaseField
    private int rideCount;
    @DatabaseField
    private String refuseReason;
    @DatabaseField
    private String totalCost;
    @DatabaseField
    private int status;
    @DatabaseField
    private int cityId;
    /**
     * createTime, returnTime and useTime are stored as plain text; ordering by them is text
     * ordering, which matches time order only if every value uses the same fixed-width format.
     */
    @DatabaseField
    private String createTime;
    @DatabaseField
    private String driverId;
    @DatabaseField
    private String endAdd;
    @DatabaseField
    private String refundCost;
    @DatabaseField
    private String roadId;
    @DatabaseField
    private String site;
    @DatabaseField
    private String startAdd;
    @DatabaseField
    private String startAddLat;
    @DatabaseField
    private String startAddLon;
    @DatabaseField
    private String useTime;
    /**
     * useUserPhone is a separate column from createUserPhone; nothing here copies one into the
     * other.
     */
    @DatabaseField
    private String useUserPhone;

    /**
     * With ORMLite's default field-based mapping these accessors play no part in persistence; they
     * only let other code read and change the same fields.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getRideType() {
        return rideType;
    }

    public void setRideType(String rideType) {
        this.rideType = rideType;
    }

    public String getCreateUserPhone() {
        return createUserPhone;
    }

    public void setCreateUserPhone(String createUserPhone) {
        this.createUserPhone = createUserPhone;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRoadId() {
        return roadId;
    }

    public void setRoadId(String roadId) {
        this.roadId = roadId;
    }

    public String getStartAddLon() {
        return startAddLon;
    }

    public void setStartAddLon(String startAddLon) {
        this.startAddLon = startAddLon;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getDir() {
        return dir;
    }

    public void setDir(int dir) {
        this.dir = dir;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getEndAdd() {
        return endAdd;
    }

    public void setEndAdd(String endAdd) {
        this.endAdd = endAdd;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getRefundCost() {
        return refundCost;
    }

    public void setRefundCost(String refundCost) {
        this.refundCost = refundCost;
    }

    public String getUseUserPhone() {
        return useUserPhone;
    }

    public void setUseUserPhone(String useUserPhone) {
        this.useUserPhone = useUserPhone;
    }

    public String getStartAdd() {
        return startAdd;
    }

    public void setStartAdd(String startAdd) {
        this.startAdd = startAdd;
    }

    public String getStartAddLat() {
        return startAddLat;
    }

    public void setStartAddLat(String startAddLat) {
        this.startAddLat = startAddLat;
    }

    public double getThankCost() {
        return thankCost;
    }

    public void setThankCost(double thankCost) {
        this.thankCost = thankCost;
    }

    public double getLevel() {
        return level;
    }

    public void setLevel(double level) {
        this.level = level;
    }

    public String getEvaluteMsg() {
        return evaluteMsg;
    }

    public void setEvaluteMsg(String evaluteMsg) {
        this.evaluteMsg = evaluteMsg;
    }

    public String getEndAddLon() {
        return endAddLon;
    }

    public void setEndAddLon(String endAddLon) {
        this.endAddLon = endAddLon;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getEndAddLat() {
        return endAddLat;
    }

    public void setEndAddLat(String endAddLat) {
        this.endAddLat = endAddLat;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getCarCost() {
        return carCost;
    }

    public void setCarCost(String carCost) {
        this.carCost = carCost;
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

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
