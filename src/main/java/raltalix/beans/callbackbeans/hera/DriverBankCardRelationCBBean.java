/*
 * Holds the reply to binding or changing a bank card: a result code and a message, both as text,
 * under data.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 司机绑定/修改银行卡结果
 */
public class DriverBankCardRelationCBBean extends CallbackBeanBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String resultCode;
        private String resultMsg;

        public String getResultCode() {
            return resultCode;
        }

        public String getResultMsg() {
            return resultMsg;
        }
    }
}
