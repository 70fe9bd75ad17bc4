/*
 * Holds one regular-bus order record in the nested RmBean behind the rm property, next to what
 * CallbackBeanBase provides. Its RmBean repeats the location, people, time and status fields of
 * CreateOrderRegularBusCBBean.RmBean and adds payment and refund data: payTime, payType,
 * refundCost, refundReason and totalCost. All members are plain accessors, and no method computes,
 * checks or links values; for example, totalCost and refundCost are never compared or derived from
 * each other here.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

public class DriverAgreeOrderRegularBusCBBean extends CallbackBeanBase {

    /**
     * Starts null, and nothing here creates a default RmBean, so check getRm for null before
     * dereferencing it.
     */
    private RmBean rm;

    public RmBean getRm() {
        return rm;
    }

    /**
     * Swaps in the whole nested record; fields of a previous RmBean are not carried over.
     */
    public void setRm(RmBean rm) {
        this.rm = rm;
    }

    /**
     * A separate static nested type sharing its simple name with
     * CreateOrderRegularBusCBBean.RmBean; the two are not assignable to each other, so moving data
     * between them means copying field by field.
     */
    public static class RmBean {

        private String adcode;
        private String busNo;
        /**
         * Primitive ints default to 0 when never set, so cityId, direction, onOrderNo, payType,
         * rideCount and status cannot express absence.
         */
        private int cityId;
        /**
         * Time values, including payTime and useTime, are raw strings with no parsing or format
         * rule applied in this class.
         */
        private String createTime;
        private String createUserId;
        private String createUserPhone;
        private int direction;
        private String driverId;
        private String driverName;
        private String driverPhone;
        private String endAdd;
        /**
         * Coordinates are doubles in lat/lon pairs for the end, off, on and start places; an unset
         * pair reads as 0.0, 0.0.
         */
        private double endAddLat;
        private double endAddLon;
        /**
         * id is text while cityId is an int; the charter-order table bean, by contrast, keeps its
         * id as a generated int column, so the two ids are not the same type.
         */
        private String id;
        private String offAdd;
        private double offAddLat;
        private double offAddLon;
        private String onAdd;
        private double onAddLat;
        private double onAddLon;
        private int onOrderNo;
        /**
         * payTime stays null until set; nothing here ties it to status or payType.
         */
        private String payTime;
        private int payType;
        /**
         * Money amounts are binary doubles, so 0.1 + 0.2 yields 0.30000000000000004 rather than
         * 0.3, and comparisons to the exact cent need rounding.
         */
        private double refundCost;
        /**
         * Free text with no length limit or check; null when no reason was set.
         */
        private String refundReason;
        private int rideCount;
        private String roadId;
        private String startAdd;
        private double startAddLat;
        private double startAddLon;
        private int status;
        /**
         * totalCost is stored as given; refundCost is neither subtracted from it nor checked
         * against it.
         */
        private double totalCost;
        private String useTime;

        /**
         * Getters and setters appear in no particular order; each only reads or assigns its own
         * field.
         */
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
}
