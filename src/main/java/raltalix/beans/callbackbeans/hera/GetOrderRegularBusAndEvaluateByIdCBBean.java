/*
 * Carries one order record together with its evaluation, as a CallbackBeanBase subclass whose only
 * added state is the rm slot. The static nested RmBean holds the flat fields, which are filled
 * through setters and read through getters. No method reads another field or checks a value. Unset
 * strings stay null and unset numbers stay 0 or 0.0.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

public class GetOrderRegularBusAndEvaluateByIdCBBean extends CallbackBeanBase {
    /**
     * This is null until setRm is called. getRm returns the same RmBean object that was stored, so
     * a change made through it is seen by every holder of this bean.
     */
    private RmBean rm;

    public RmBean getRm() {
        return rm;
    }

    public void setRm(RmBean rm) {
        this.rm = rm;
    }

    /**
     * The class is static, so it can be built on its own, for example new
     * GetOrderRegularBusAndEvaluateByIdCBBean.RmBean(), with no outer instance.
     */
    public static class RmBean {
        /**
         * payType is a bare int code with no range check. Any int is accepted, and an unset value
         * reads as 0.
         */
        private int payType;
        private String driverId;
        private int rideCount;
        private String evaluteMsg;
        private String driverName;
        private String busNo;
        /**
         * id and evaluteId are two separate identifiers, and nothing ties one to the other.
         */
        private String id;
        private String evaluteId;
        /**
         * An unset evaluteLevel reads 0, so a missing evaluation looks the same as a level of
         * zero.
         */
        private int evaluteLevel;
        /**
         * totalCost is a double, so a fractional amount such as 12.5 is kept exactly as set.
         */
        private double totalCost;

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

        public int getRideCount() {
            return rideCount;
        }

        public void setRideCount(int rideCount) {
            this.rideCount = rideCount;
        }

        public String getEvaluteMsg() {
            return evaluteMsg;
        }

        public void setEvaluteMsg(String evaluteMsg) {
            this.evaluteMsg = evaluteMsg;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getBusNo() {
            return busNo;
        }

        public void setBusNo(String busNo) {
            this.busNo = busNo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEvaluteId() {
            return evaluteId;
        }

        public void setEvaluteId(String evaluteId) {
            this.evaluteId = evaluteId;
        }

        public int getEvaluteLevel() {
            return evaluteLevel;
        }

        public void setEvaluteLevel(int evaluteLevel) {
            this.evaluteLevel = evaluteLevel;
        }

        public double getTotalCost() {
            return totalCost;
        }

        public void setTotalCost(double totalCost) {
            this.totalCost = totalCost;
        }
    }
}
