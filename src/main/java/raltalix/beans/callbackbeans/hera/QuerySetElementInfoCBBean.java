/*
 * Wraps one DataBean record in a callback reply built on CallbackBeanBase. DataBean is a flat
 * holder of string identifiers, a time string, a validity int and a float fee, with one getter and
 * one setter per field and no checks, so whatever is stored comes back unchanged.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

public class QuerySetElementInfoCBBean extends CallbackBeanBase {

    /**
     * Null until setData is called; the getter returns the same object, so edits made to it change
     * this bean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The time is kept as raw text; nothing here parses it or checks its format.
         */
        private String settlementTime;
        private String orderNo;
        private String splitOrderNo;
        private String settlementUserId;
        private String settlementDesc;
        /**
         * An int rather than a boolean, so any number can be stored; it defaults to 0 when unset.
         */
        private int isValid;
        private String userBalanceLogId;
        /**
         * A float keeps about seven significant digits, so 12345.67f is held as 12345.669921875,
         * though Float.toString still prints it as 12345.67.
         */
        private float settlementFee;
        private String id;
        private String settlementUserProjectId;

        public String getSettlementTime() {
            return settlementTime;
        }

        public void setSettlementTime(String settlementTime) {
            this.settlementTime = settlementTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getSplitOrderNo() {
            return splitOrderNo;
        }

        public void setSplitOrderNo(String splitOrderNo) {
            this.splitOrderNo = splitOrderNo;
        }

        public String getSettlementUserId() {
            return settlementUserId;
        }

        public void setSettlementUserId(String settlementUserId) {
            this.settlementUserId = settlementUserId;
        }

        public String getSettlementDesc() {
            return settlementDesc;
        }

        public void setSettlementDesc(String settlementDesc) {
            this.settlementDesc = settlementDesc;
        }

        public int getIsValid() {
            return isValid;
        }

        public void setIsValid(int isValid) {
            this.isValid = isValid;
        }

        public String getUserBalanceLogId() {
            return userBalanceLogId;
        }

        public void setUserBalanceLogId(String userBalanceLogId) {
            this.userBalanceLogId = userBalanceLogId;
        }

        public float getSettlementFee() {
            return settlementFee;
        }

        public void setSettlementFee(float settlementFee) {
            this.settlementFee = settlementFee;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSettlementUserProjectId() {
            return settlementUserProjectId;
        }

        public void setSettlementUserProjectId(String settlementUserProjectId) {
            this.settlementUserProjectId = settlementUserProjectId;
        }
    }
}
