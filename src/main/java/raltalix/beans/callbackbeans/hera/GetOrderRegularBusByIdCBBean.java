/*
 * Carries the full record of a single regular-bus order, as a CallbackBeanBase subclass whose only
 * added state is the rm slot. The static nested RmBean holds every order field flat, and each
 * field has a plain getter and setter pair. No method reads another field, derives a value or
 * rejects input, so the class keeps no invariant between fields. Unset reference fields stay null
 * and unset numeric fields stay 0 or 0.0.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

public class GetOrderRegularBusByIdCBBean extends CallbackBeanBase {
    /**
     * This is null until setRm is called. getRm returns the stored object itself, not a copy.
     */
    private RmBean rm;

    public RmBean getRm() {
        return rm;
    }

    public void setRm(RmBean rm) {
        this.rm = rm;
    }

    /**
     * The class is static, so new GetOrderRegularBusByIdCBBean.RmBean() works without an enclosing
     * instance.
     */
    public static class RmBean {
        /**
         * createTime and useTime are kept as raw strings. Nothing here parses them or checks their
         * format.
         */
        private String createTime;
        private int rideCount;
        /**
         * totalCost and refundCost are doubles here, while IsProgressOrderRegularBusCBBean.RmBean
         * uses int for the same names. Copying 12.5 from this class into that one needs a cast,
         * which gives 12.
         */
        private double totalCost;
        /**
         * cityId is an int and adcode is a String. They are stored independently, and nothing
         * keeps them consistent with each other.
         */
        private int cityId;
        /**
         * direction, onOrderNo, status and payType are plain int codes with no constants or range
         * checks. Negatives are accepted, and an unset code reads 0.
         */
        private int direction;
        private int onOrderNo;
        /**
         * Each address string has its own latitude and longitude doubles, for start, end, on and
         * off. Every value is set separately, so a name and its coordinates can disagree. An unset
         * coordinate reads 0.0, which cannot be told apart from a real zero.
         */
        private double startAddLon;
        /**
         * payTime is typed Object, so getPayTime returns whatever was stored, possibly null.
         * Callers must test its runtime type before casting, because a wrong cast throws
         * ClassCastException.
         */
        private Object payTime;
        /**
         * id names this order. driverId, createUserId and roadId are separate string references
         * that are not checked for null or format.
         */
        private String id;
        private double endAddLat;
        private String startAdd;
        private String onAdd;
        private String driverId;
        private double onAddLon;
        private String driverName;
        private String useTime;
        private String createUserId;
        private double offAddLat;
        private int status;
        /**
         * Phone numbers are strings, so leading zeros and a plus sign are kept exactly as given.
         */
        private String driverPhone;
        private double endAddLon;
        private String roadId;
        /**
         * refundReason and refundCost are set independently. A fresh RmBean has a null reason and
         * a 0.0 cost.
         */
        private String refundReason;
        private double offAddLon;
        private double refundCost;
        private String createUserPhone;
        private double onAddLat;
        private String endAdd;
        private String adcode;
        private int payType;
        private String offAdd;
        private double startAddLat;
        private String busNo;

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

        public double getTotalCost() {
            return totalCost;
        }

        public void setTotalCost(double totalCost) {
            this.totalCost = totalCost;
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

        /**
         * The caller receives the stored reference unchanged, with no conversion.
         */
        public Object getPayTime() {
            return payTime;
        }

        public void setPayTime(Object payTime) {
            this.payTime = payTime;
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

        public String getRefundReason() {
            return refundReason;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        public double getOffAddLon() {
            return offAddLon;
        }

        public void setOffAddLon(double offAddLon) {
            this.offAddLon = offAddLon;
        }

        public double getRefundCost() {
            return refundCost;
        }

        public void setRefundCost(double refundCost) {
            this.refundCost = refundCost;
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

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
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
