/*
 * Holds a balance result. The CallbackBeanBase subclass carries one DataBean, which keeps a
 * resultCode string and two float amounts, blance and unclearingamt, each read back exactly as
 * last set.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

public class QueryMemberBalanceCBBean extends CallbackBeanBase{
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean{
        private String resultCode;
        /**
         * A float keeps about seven significant digits, so larger amounts lose their cents; each
         * amount reads 0 until set.
         */
        private float blance;
        private float unclearingamt;

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public float getBlance() {
            return blance;
        }

        public void setBlance(float blance) {
            this.blance = blance;
        }

        public float getUnclearingamt() {
            return unclearingamt;
        }

        public void setUnclearingamt(float unclearingamt) {
            this.unclearingamt = unclearingamt;
        }
    }}
