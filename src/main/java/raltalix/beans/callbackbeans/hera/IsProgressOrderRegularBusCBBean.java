/*
 * Carries one regular-bus order record, as a CallbackBeanBase subclass whose only added state is
 * the rm slot. The static nested RmBean has the same field names as
 * GetOrderRegularBusByIdCBBean.RmBean, but totalCost and refundCost are int here, so the two
 * nested types cannot be assigned to each other. Values go in through the setters and come out
 * through the getters unchanged. Unset strings read null and unset numbers read 0 or 0.0.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

public class IsProgressOrderRegularBusCBBean extends CallbackBeanBase {

    /**
     * This is null until setRm runs, so callers must check it before calling any RmBean getter.
     */
    private RmBean rm;

    public RmBean getRm() {
        return rm;
    }

    public void setRm(RmBean rm) {
        this.rm = rm;
    }

    /**
     * The class is static, so an instance needs no outer IsProgressOrderRegularBusCBBean.
     */
    public static class RmBean {
        /**
         * Both time fields are stored as given. No parsing or format check happens here.
         */
        private String createTime;
        private int rideCount;
        /**
         * totalCost holds only whole numbers. Converting a double such as 12.5 into it needs a
         * cast, which truncates to 12, and setting -3 is accepted unchanged.
         */
        private int totalCost;
        /**
         * cityId and adcode are separate fields, an int and a String, and nothing here checks that
         * they agree.
         */
        private int cityId;
        /**
         * direction, onOrderNo, status and payType are bare int codes. Any int is accepted, and an
         * unset one reads 0.
         */
        private int direction;
        private int onOrderNo;
        /**
         * Coordinates come in latitude/longitude double pairs for start, end, on and off. Each
         * pair is set separately from its address string. An unset coordinate reads 0.0.
         */
        private double startAddLon;
        /**
         * getPayTime returns the stored Object as is, possibly null. A caller must check the
         * runtime type before casting, or a ClassCastException follows.
         */
        private Object payTime;
        /**
         * id is this order's own key. driverId, createUserId and roadId point elsewhere and are
         * not checked for null or format.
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
         * Phone numbers are kept as strings, so leading zeros survive.
         */
        private String driverPhone;
        private double endAddLon;
        private String roadId;
        /**
         * refundReason and refundCost are independent. Setting a cost does not require a reason,
         * and a fresh instance has a null reason and a cost of 0.
         */
        private String refundReason;
        private double offAddLon;
        /**
         * refundCost is an int, matching totalCost in this class, so a fractional refund cannot be
         * held.
         */
        private int refundCost;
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

        /**
         * The getter returns an int. Callers that expect the double of the other regular-bus
         * record must widen it, for example 12 becomes 12.0.
         */
        public int getTotalCost() {
            return totalCost;
        }

        public void setTotalCost(int totalCost) {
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

        public int getRefundCost() {
            return refundCost;
        }

        public void setRefundCost(int refundCost) {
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
