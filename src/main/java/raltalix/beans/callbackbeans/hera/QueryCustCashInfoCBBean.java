/*
 * Holds the details of one withdrawal: the amount, order and card, the state, and the apply and
 * result times.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 提现详情
 */
public class QueryCustCashInfoCBBean extends CallbackBeanBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * transamount 单位：分；transstate：0、1 处理中，2 成功，5 失败；时间为 yyyyMMddHHmmss
     */
    public static class DataBean {
        /**
         * Unlike the float amounts elsewhere, this one is text, so parse it first. For example,
         * "2500" is 2500 fen, or 25.00 yuan.
         */
        private String transamount;
        private String cashOrderNo;
        private String cardNo;
        private String bankCode;
        /**
         * Both 0 and 1 mean processing, so a check for "still pending" must accept either value.
         */
        private int transstate;
        private String transApplyTime;
        /**
         * Same compact format as the apply time. It may be unset while the state is still
         * processing.
         */
        private String transResultTime;
        private String remark;

        public String getTransamount() {
            return transamount;
        }

        public String getCashOrderNo() {
            return cashOrderNo;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getBankCode() {
            return bankCode;
        }

        public int getTransstate() {
            return transstate;
        }

        public String getTransApplyTime() {
            return transApplyTime;
        }

        public String getTransResultTime() {
            return transResultTime;
        }

        public String getRemark() {
            return remark;
        }
    }
}
