/*
 * Maps one page of balance history. data carries the total page count and the entries. Amounts are
 * in fen and times are compact digit strings.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

import java.util.List;

/**
 * 余额明细（金额单位：分）
 */
public class PageCustBalanceDetailCBBean extends CallbackBeanBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A caller can stop requesting more pages once the page it asked for reaches this value.
         */
        private int totalPage;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * operType：0、3 提现，1 收入；operTime 为 yyyyMMddHHmmss
         */
        public static class ListBean {
            private String userBalanceLogId;
            /**
             * Text, so compare it with "0", "1" or "3". Both "0" and "3" are withdrawals.
             */
            private String operType;
            /**
             * Fen held as a float. Divide by 100 for yuan, so 1234 becomes 12.34. Whole-fen values
             * are exact only up to 16777216, which is 2^24.
             */
            private float operBalance;
            private float operToBalance;
            private String remark;
            /**
             * Parse this with the pattern "yyyyMMddHHmmss". It is not the "yyyy-MM-dd HH:mm:ss"
             * form.
             */
            private String operTime;

            public String getUserBalanceLogId() {
                return userBalanceLogId;
            }

            public String getOperType() {
                return operType;
            }

            public float getOperBalance() {
                return operBalance;
            }

            public float getOperToBalance() {
                return operToBalance;
            }

            public String getRemark() {
                return remark;
            }

            public String getOperTime() {
                return operTime;
            }
        }
    }
}
