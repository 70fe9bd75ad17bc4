/*
 * Gives the driver's real-name details, used to prefill the bank-card binding form. It holds the
 * name, the certificate number and the mobile, all as text.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 司机实名信息（绑卡预填）
 */
public class QueryDriverInformationCBBean extends CallbackBeanBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * All three fields are read-only here, with getters and no setters.
     */
    public static class DataBean {
        private String accountName;
        private String legalcertno;
        private String mobile;

        public String getAccountName() {
            return accountName;
        }

        public String getLegalcertno() {
            return legalcertno;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
