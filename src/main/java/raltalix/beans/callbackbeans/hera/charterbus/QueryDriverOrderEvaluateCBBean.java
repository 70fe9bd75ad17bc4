/*
 * Holds the reply to a query for a driver's order together with its rating: rm carries one RmBean
 * with the order's route, times, cost and status, and RmBean in turn carries an EvaluateBean with
 * the rating level, message and isEvaluate value. Reading a rating means walking getRm(), then
 * getEvaluate(), then the EvaluateBean getters, and each step is null until its setter has run.
 * The nested classes are static, so each can be built on its own and then attached through the
 * setters.
 */
package raltalix.beans.callbackbeans.hera.charterbus;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 内容摘要： 查询司机订单评价返回bean<br/>
 */

public class QueryDriverOrderEvaluateCBBean extends CallbackBeanBase {


    /**
     * rm : {"orderId":"52588","rideType":1,"startAdd":"宝山区上海跳伞塔","statusStr":"","returnTime":"2017-07-08
     * 00:00:00","endAdd":"川沙","site":"1","payType":0,
     * "rideCount":0,"useTime":0,"rideTypeName":"半日骑行","evaluate":{"evaluateLevel":4,"evaluateMsg":" ","isEvaluate":1},
     * "totalCost":100,"status":1}
     */

    private RmBean rm;

    /**
     * Null until setRm is called; check it before reaching for the evaluation.
     */
    public RmBean getRm() {
        return rm;
    }

    public void setRm(RmBean rm) {
        this.rm = rm;
    }

    public static class RmBean {
        /**
         * orderId : 52588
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
         * evaluate : {"evaluateLevel":4,"evaluateMsg":" ","isEvaluate":1}
         * totalCost : 100
         * status : 1
         */

        private String orderId;
        private int rideType;
        private String startAdd;
        private String statusStr;
        private String returnTime;
        private String endAdd;
        private String site;
        private int payType;
        private int rideCount;
        /**
         * useTime is held as a String though the sample sends a bare 0.
         */
        private String useTime;
        private String rideTypeName;
        /**
         * evaluate is the only nested object here and stays null until setEvaluate runs, so check
         * it before reading the level or message.
         */
        private EvaluateBean evaluate;
        /**
         * totalCost is a double even though the sample sends a whole 100, which therefore reads
         * back as 100.0.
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

        /**
         * Returns the same EvaluateBean object that was set, so changes made through it show up in
         * this RmBean.
         */
        public EvaluateBean getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(EvaluateBean evaluate) {
            this.evaluate = evaluate;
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

        /**
         * Holds one rating as an int level, a text message and an int isEvaluate; nothing here
         * limits evaluateLevel to any range.
         */
        public static class EvaluateBean {
            /**
             * evaluateLevel : 4
             * evaluateMsg :
             * isEvaluate : 1
             */

            private int evaluateLevel;
            /**
             * evaluateMsg can be a lone space, as in the sample above, so trim it before an empty
             * check if a blank should count as no message.
             */
            private String evaluateMsg;
            /**
             * isEvaluate is an int rather than a boolean, so any number, not only the sample's 1,
             * is kept unchanged.
             */
            private int isEvaluate;

            public int getEvaluateLevel() {
                return evaluateLevel;
            }

            public void setEvaluateLevel(int evaluateLevel) {
                this.evaluateLevel = evaluateLevel;
            }

            public String getEvaluateMsg() {
                return evaluateMsg;
            }

            public void setEvaluateMsg(String evaluateMsg) {
                this.evaluateMsg = evaluateMsg;
            }

            public int getIsEvaluate() {
                return isEvaluate;
            }

            public void setIsEvaluate(int isEvaluate) {
                this.isEvaluate = isEvaluate;
            }
        }
    }

}
