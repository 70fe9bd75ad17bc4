/*
 * Holds the detail of a single order as a plain tree of values. The outer bean, a CallbackBeanBase
 * subclass, carries one OrderDetailRm under rm, and OrderDetailRm carries the order's fields
 * behind getter/setter pairs. No method computes, validates or converts anything: each getter
 * returns exactly what the matching setter last stored, so the meaning of every value lives in the
 * code that fills and reads it. Most fields, including amounts, times and coordinates, are
 * Strings. A few (roadId, cityId, dir, distance, status, thankCost) are primitives that read as
 * zero until set.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * Adds a single nested-object slot to whatever CallbackBeanBase provides; no constructor is
 * declared, so the implicit no-argument one leaves rm null.
 */
public class QueryFreeRideOrderDetailCBBean extends CallbackBeanBase{
    /**
     * Null until setRm is called; getRm hands back the same instance that was stored, so changes
     * made through it are seen by every holder of this bean.
     */
    private OrderDetailRm rm;

    public OrderDetailRm getRm() {
        return rm;
    }

    public void setRm(OrderDetailRm rm) {
        this.rm = rm;
    }

    /**
     * Declared as an inner (non-static) class, so every OrderDetailRm is tied to an enclosing
     * QueryFreeRideOrderDetailCBBean. Outside this class it has to be created as outer.new
     * OrderDetailRm(), and its constructor takes that outer instance as a hidden parameter, so
     * anything creating it reflectively must supply one.
     */
    public class OrderDetailRm {
        /**
         * carCost, refundCost and totalCost are kept as text, so callers must parse them before
         * any arithmetic; a null or non-numeric value is stored as is because no setter checks its
         * input.
         */
        private String carCost;
        private String createTime;
        /**
         * The four coordinate fields (startAddLon, startAddLat, endAddLon, endAddLat) are Strings,
         * unlike the double coordinates in QueryPageOrderRegularBusRmCBBean. Copying between the
         * two needs an explicit parse such as Double.parseDouble, which throws
         * NumberFormatException on malformed text and NullPointerException on null.
         */
        private String startAddLon;
        /**
         * roadId, cityId and dir are int primitives: a freshly built object reports 0 for each,
         * which cannot be told apart from a real value of 0.
         */
        private int roadId;
        private int cityId;
        private int dir;
        /**
         * allOrderCount is text rather than a number, so comparing two counts needs parsing first;
         * compared as Strings, "10" sorts before "9".
         */
        private String allOrderCount;
        private String endAdd;
        private String payType;
        private String carNo;
        private String ptTime;
        private String useTime;
        private String refundCost;
        private String startAdd;
        private String level;
        private String startAddLat;
        private String refundReason;
        /**
         * thankCost is the only double amount here and defaults to 0.0. Being binary floating
         * point, a value such as 0.1 is held approximately, so sums of it should be rounded before
         * display.
         */
        private double thankCost;
        private String evaluteMsg;
        private String endAddLon;
        private String returnTime;
        private String applyRefundTime;
        private String carId;
        private String endAddLat;
        private String site;
        private String driverId;
        private String createUserId;
        private String totalCost;
        private String refuseReason;
        /**
         * status is an int defaulting to 0; nothing in this class attaches meaning to its values,
         * so any mapping of numbers to states lives with the callers.
         */
        private int status;

        private String orderId;

        private String orderType;
        private String rideType;
        /**
         * distance is a plain int with no unit given here; it starts at 0.
         */
        private int distance;
        private String operateUserName;
        private String operateTime;

        private String payTime;

        private String agreeTime;

        private String createUserPhone;

        private String content;
        private String checkRefundUser;
        private String brand;
        private String useUserPhone;

        public String getRideType() {
            return rideType;
        }

        public void setRideType(String rideType) {
            this.rideType = rideType;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getOperateUserName() {
            return operateUserName;
        }

        public void setOperateUserName(String operateUserName) {
            this.operateUserName = operateUserName;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public void setOperateTime(String operateTime) {
            this.operateTime = operateTime;
        }

        public String getAgreeTime() {
            return agreeTime;
        }

        public void setAgreeTime(String agreeTime) {
            this.agreeTime = agreeTime;
        }

        public String getCreateUserPhone() {
            return createUserPhone;
        }

        public void setCreateUserPhone(String createUserPhone) {
            this.createUserPhone = createUserPhone;
        }

        public String getStartAddLon() {
            return startAddLon;
        }

        public void setStartAddLon(String startAddLon) {
            this.startAddLon = startAddLon;
        }

        public int getRoadId() {
            return roadId;
        }

        public void setRoadId(int roadId) {
            this.roadId = roadId;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCheckRefundUser() {
            return checkRefundUser;
        }

        public void setCheckRefundUser(String checkRefundUser) {
            this.checkRefundUser = checkRefundUser;
        }

        public String getAllOrderCount() {
            return allOrderCount;
        }

        public void setAllOrderCount(String allOrderCount) {
            this.allOrderCount = allOrderCount;
        }

        public String getEndAdd() {
            return endAdd;
        }

        public void setEndAdd(String endAdd) {
            this.endAdd = endAdd;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public String getPtTime() {
            return ptTime;
        }

        public void setPtTime(String ptTime) {
            this.ptTime = ptTime;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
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

        public String getStartAdd() {
            return startAdd;
        }

        public void setStartAdd(String startAdd) {
            this.startAdd = startAdd;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getStartAddLat() {
            return startAddLat;
        }

        public void setStartAddLat(String startAddLat) {
            this.startAddLat = startAddLat;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        public double getThankCost() {
            return thankCost;
        }

        public void setThankCost(double thankCost) {
            this.thankCost = thankCost;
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

        public String getApplyRefundTime() {
            return applyRefundTime;
        }

        public void setApplyRefundTime(String applyRefundTime) {
            this.applyRefundTime = applyRefundTime;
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

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public String getCarCost() {
            return carCost;
        }

        public void setCarCost(String carCost) {
            this.carCost = carCost;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * rideCount is a String here, while QueryPageOrderRegularBusRmCBBean stores an int of the
         * same name, so moving the value between the two types needs Integer.parseInt or
         * String.valueOf.
         */
        public String getRideCount()
        {
            return rideCount;
        }

        public void setRideCount(String rideCount)
        {
            this.rideCount = rideCount;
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

        public String getTotalCost() {
            return totalCost;
        }

        public void setTotalCost(String totalCost) {
            this.totalCost = totalCost;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public void setRefuseReason(String refuseReason) {
            this.refuseReason = refuseReason;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status)
        {
            this.status = status;
        }

        /**
         * These three fields sit below their accessors; Java resolves fields regardless of
         * declaration order, so moving them changes nothing for the getters and setters above.
         */
        private String rideCount;

        private String driverName;
        private String driverPhone;

        public String getTmTime() {
            return tmTime;
        }

        public void setTmTime(String tmTime) {
            this.tmTime = tmTime;
        }

        /**
         * tmTime is likewise declared after its accessor and, like the other time fields, is held
         * as raw text with no format enforced.
         */
        private String tmTime;

    }

}
