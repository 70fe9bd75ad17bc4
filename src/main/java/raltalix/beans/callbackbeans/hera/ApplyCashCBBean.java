/*
 * Carries the withdrawal reply: a result code plus the cash order number. The order number can
 * identify the withdrawal in later queries.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 申请提现（转账）结果；resultCode 666004005 表示还有一笔款未到账
 */
public class ApplyCashCBBean extends CallbackBeanBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is text, so compare it with equals("666004005") rather than as a number.
         */
        private String resultCode;
        private String cashOrderNo;

        public String getResultCode() {
            return resultCode;
        }

        public String getCashOrderNo() {
            return cashOrderNo;
        }
    }
}
