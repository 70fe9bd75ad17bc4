/*
 * Maps one row of the regularbus_order table through ORMLite. @DatabaseTable names the table from
 * the tableName constant, each @DatabaseField field becomes a column named after the field, and id
 * is the primary key. ORMLite builds instances with the implicit no-argument constructor and fills
 * the fields directly, while other code uses the getters and setters. The class does not extend
 * CallbackBeanBase, and Serializable lets Java serialization write a whole row object.
 */
package raltalix.beans.callbackbeans.hera;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The annotation reads the tableName constant, so changing its value points every ORMLite DAO for
 * this class at a different table.
 */
@DatabaseTable(tableName = UserQueryFreeRideListCBBean.tableName)
public class UserQueryFreeRideListCBBean implements Serializable {
    public static final String tableName = "regularbus_order";

    /**
     * id = true marks the primary key but does not generate values, so an id must be set before
     * create; queryForId, update and delete find the row by it.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String createUserId;
    @DatabaseField
    private String orderId;
    @DatabaseField
    private String useUserPhone;
    @DatabaseField
    private String createUserPhone;
    @DatabaseField
    private int cityId;
    @DatabaseField
    private String startAdd;
    /**
     * Start and end coordinates are stored as text columns, not numbers, so any numeric use needs
     * parsing first, for example Double.parseDouble("30.5").
     */
    @DatabaseField
    private String startAddLon;
    @DatabaseField
    private String endAdd;
    @DatabaseField
    private String startAddLat;
    @DatabaseField
    private String endAddLon;
    /**
     * The int columns such as roadId, rideCount, dir, level and status start at 0 in a new object,
     * so an unset value looks like 0.
     */
    @DatabaseField
    private int roadId;
    @DatabaseField
    private int rideCount;
    @DatabaseField
    private String endAddLat;
    @DatabaseField
    private int dir;
    @DatabaseField
    private String carNo;
    @DatabaseField
    private String carId;
    /**
     * carCost is a double column, so an amount such as 0.1 is held as the nearest binary double,
     * not exactly.
     */
    @DatabaseField
    private double carCost;
    /**
     * Times are plain strings, so sorting them as text matches time order only if every value uses
     * the same fixed-width format.
     */
    @DatabaseField
    private String createTime;
    @DatabaseField
    private String useTime;
    @DatabaseField
    private int level;
    @DatabaseField
    private String evaluteMsg;
    @DatabaseField
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUseUserPhone() {
        return useUserPhone;
    }

    public void setUseUserPhone(String useUserPhone) {
        this.useUserPhone = useUserPhone;
    }

    public String getCreateUserPhone() {
        return createUserPhone;
    }

    public void setCreateUserPhone(String createUserPhone) {
        this.createUserPhone = createUserPhone;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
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

    public String getEndAdd() {
        return endAdd;
    }

    public void setEndAdd(String endAdd) {
        this.endAdd = endAdd;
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

    public int getRoadId() {
        return roadId;
    }

    public void setRoadId(int roadId) {
        this.roadId = roadId;
    }

    public int getRideCount() {
        return rideCount;
    }

    public void setRideCount(int rideCount) {
        this.rideCount = rideCount;
    }

    public String getEndAddLat() {
        return endAddLat;
    }

    public void setEndAddLat(String endAddLat) {
        this.endAddLat = endAddLat;
    }

    public int getDir() {
        return dir;
    }

    public void setDir(int dir) {
        this.dir = dir;
    }

    /**
     * Returns the stored String typed as Object, so a caller needs a cast or toString to use it as
     * text, while the setter still takes only a String.
     */
    public Object getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public double getCarCost() {
        return carCost;
    }

    public void setCarCost(double carCost) {
        this.carCost = carCost;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Same Object-typed return over a String field as getCarNo.
     */
    public Object getEvaluteMsg() {
        return evaluteMsg;
    }

    public void setEvaluteMsg(String evaluteMsg) {
        this.evaluteMsg = evaluteMsg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
