/*
 * Holds the reply to a request for one charter order's details: its rm field carries a single
 * RmBean with the order's route, times, ride type, payment and status values. Callers read getRm()
 * and then the order fields from it, and getRm() returns null until setRm has been called, so that
 * check comes first. RmBean shares many field names and types with the stored order list bean but
 * is a plain class with no table mapping and no Serializable marker.
 */
package raltalix.beans.callbackbeans.hera.charterbus;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 内容摘要： 客户包车查看司机详细信息返回bean<br/>
 */

public class QueryDriverOrderDetailsCBBean extends CallbackBeanBase {

    /**
     * orderId : 52585
     * rideType : 1
     * startAdd : 宝山区上海跳伞塔
     * statusStr :
     * returnTime : 2017-07-08 00:00:00
     * endAdd : 川沙
     * site : 1
     * payType : 0
     * rideCount : 0
     * useTime : 0
     * rideTypeName : 半日骑行
     * totalCost : 100.0
     * status : 1
     */

    private RmBean rm;

    /**
     * Null until setRm is called.
     */
    public RmBean getRm() {
        return rm;
    }

    public void setRm(RmBean rm) {
        this.rm = rm;
    }

    /**
     * Static nested, so it can be created without an outer reply object; for example totalCost is
     * a double and useTime a String, as in the list bean.
     */
    public static class RmBean {
        private String orderId;
        private int rideType;
        private String startAdd;
        /**
         * statusStr can be an empty string, as in the sample above, so check for empty as well as
         * null before showing it.
         */
        private String statusStr;
        /**
         * createUserPhone is absent from the sample above and stays null until set.
         */
        private String createUserPhone;
        private String returnTime;
        private String endAdd;
        private String site;
        private int payType;
        private int rideCount;
        private String useTime;
        private String rideTypeName;
        /**
         * An unset totalCost reads 0.0 and an unset status reads 0, the same as a real zero.
         */
        private double totalCost;
        private int status;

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

        public String getRideTypeName() {
            return rideTypeName;
        }

        public void setRideTypeName(String rideTypeName) {
            this.rideTypeName = rideTypeName;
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
