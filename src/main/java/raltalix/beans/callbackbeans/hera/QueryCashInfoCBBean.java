/*
 * Carries the withdrawal page's card holder, bank code, account number and balance.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 提现信息（blance 单位：分）
 */
public class QueryCashInfoCBBean extends CallbackBeanBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String accountName;
        private String bankcode;
        private String accountno;
        /**
         * The balance is in fen. For example, 5000 shown in yuan is 5000 / 100 = 50.00.
         */
        private float blance;

        public String getAccountName() {
            return accountName;
        }

        public String getBankcode() {
            return bankcode;
        }

        public String getAccountno() {
            return accountno;
        }

        public float getBlance() {
            return blance;
        }
    }
}
