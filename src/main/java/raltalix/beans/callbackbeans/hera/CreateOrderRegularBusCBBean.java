/*
 * Carries one regular-bus order record in the nested RmBean, reached through the rm property,
 * alongside whatever CallbackBeanBase supplies. RmBean is a mutable holder of addresses,
 * coordinates, people, times and a status, with one plain getter and setter per field. Nothing
 * validates, converts or relates the values, so any consistency between them has to be kept by
 * whoever fills the object.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

public class CreateOrderRegularBusCBBean extends CallbackBeanBase {

    /**
     * Null until setRm is called; getRm returns whatever reference was last stored, so callers
     * should check for null before reading nested fields.
     */
    private RmBean rm;

    public RmBean getRm() {
        return rm;
    }

    /**
     * Replaces the whole nested record; fields of a previously stored RmBean are not merged or
     * carried over.
     */
    public void setRm(RmBean rm) {
        this.rm = rm;
    }

    /**
     * Static nested, so it can be created without an enclosing instance; it is a different type
     * from the RmBean nested in DriverAgreeOrderRegularBusCBBean even where the fields match.
     */
    public static class RmBean {

        private String adcode;
        /**
         * Numeric fields are primitives, so an unset cityId, direction, onOrderNo, rideCount or
         * status reads as 0 rather than null.
         */
        private int cityId;
        /**
         * Times are kept as raw strings; no parsing or format check happens here, so comparing or
         * sorting them depends on the text format that was stored.
         */
        private String createTime;
        private String createUserId;
        private String createUserPhone;
        private int direction;
        private String endAdd;
        /**
         * Each place has a name plus a lat/lon pair of doubles: endAdd here, with start, on and
         * off following the same layout. An unset coordinate reads 0.0, the same as an explicit
         * zero.
         */
        private double endAddLat;
        private double endAddLon;
        /**
         * The order id is a String, unlike the int cityId, so keep it as text when passing it on.
         */
        private String id;
        private String offAdd;
        private double offAddLat;
        private double offAddLon;
        private String onAdd;
        private double onAddLat;
        private double onAddLon;
        private int onOrderNo;
        private int rideCount;
        private String roadId;
        private String startAdd;
        private double startAddLat;
        private double startAddLon;
        private int status;
        /**
         * Driver and bus fields are plain Strings and stay null unless their setters are called.
         */
        private String driverId;
        private String driverName;
        private String driverPhone;
        private String busNo;
        private String useTime;

        /**
         * Accessors follow no field order; each getter only returns its field and each setter only
         * assigns it, with no side effects.
         */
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

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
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

        public double getStartAddLon() {
            return startAddLon;
        }

        public void setStartAddLon(double startAddLon) {
            this.startAddLon = startAddLon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getEndAddLat() {
            return endAddLat;
        }

        public void setEndAddLat(double endAddLat) {
            this.endAddLat = endAddLat;
        }

        public String getStartAdd() {
            return startAdd;
        }

        public void setStartAdd(String startAdd) {
            this.startAdd = startAdd;
        }

        public String getOnAdd() {
            return onAdd;
        }

        public void setOnAdd(String onAdd) {
            this.onAdd = onAdd;
        }

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public double getOnAddLon() {
            return onAddLon;
        }

        public void setOnAddLon(double onAddLon) {
            this.onAddLon = onAddLon;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public double getOffAddLat() {
            return offAddLat;
        }

        public void setOffAddLat(double offAddLat) {
            this.offAddLat = offAddLat;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public double getEndAddLon() {
            return endAddLon;
        }

        public void setEndAddLon(double endAddLon) {
            this.endAddLon = endAddLon;
        }

        public String getRoadId() {
            return roadId;
        }

        public void setRoadId(String roadId) {
            this.roadId = roadId;
        }

        public double getOffAddLon() {
            return offAddLon;
        }

        public void setOffAddLon(double offAddLon) {
            this.offAddLon = offAddLon;
        }

        public String getCreateUserPhone() {
            return createUserPhone;
        }

        public void setCreateUserPhone(String createUserPhone) {
            this.createUserPhone = createUserPhone;
        }

        public double getOnAddLat() {
            return onAddLat;
        }

        public void setOnAddLat(double onAddLat) {
            this.onAddLat = onAddLat;
        }

        public String getEndAdd() {
            return endAdd;
        }

        public void setEndAdd(String endAdd) {
            this.endAdd = endAdd;
        }

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public String getOffAdd() {
            return offAdd;
        }

        public void setOffAdd(String offAdd) {
            this.offAdd = offAdd;
        }

        public double getStartAddLat() {
            return startAddLat;
        }

        public void setStartAddLat(double startAddLat) {
            this.startAddLat = startAddLat;
        }

        public String getBusNo() {
            return busNo;
        }

        public void setBusNo(String busNo) {
            this.busNo = busNo;
        }
    }
}
