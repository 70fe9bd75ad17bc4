/*
 * Carries one evaluation for an order, as a CallbackBeanBase subclass whose rm slot holds an
 * EvaluteRm with the driver's id, name and phone plus a level and a message. Values are stored and
 * returned unchanged, with no checks between fields. Unlike the nested RmBean classes elsewhere in
 * this package, EvaluteRm is an inner class, so building one needs an existing outer bean.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

public class QueryEvaluteMsgByOrderIdCBBean extends CallbackBeanBase {

    /**
     * This is null until setRm is called. getRm returns the stored object, not a copy.
     */
    private EvaluteRm rm;

    public EvaluteRm getRm() {
        return rm;
    }

    public void setRm(EvaluteRm rm) {
        this.rm = rm;
    }

    /**
     * As a non-static inner class, EvaluteRm can only be created from an enclosing instance, for
     * example outer.new EvaluteRm(). Every EvaluteRm also keeps a hidden reference to that outer
     * bean.
     */
    public class EvaluteRm{
        private String driverId;
        /**
         * level is a plain int with no bounds check. An unset level reads 0.
         */
        private int level;
        private String evaluteMsg;
        private String driverName;
        private String driverPhone;

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getEvaluteMsg() {
            return evaluteMsg;
        }

        public void setEvaluteMsg(String evaluteMsg) {
            this.evaluteMsg = evaluteMsg;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }
    }
}
