/*
 * Returns a driver phone number wrapped in a nested RmBean, reached through the rm slot of a
 * CallbackBeanBase subclass.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

public class QueryDriverPhoneCBBean extends CallbackBeanBase {

    /**
     * Stays null until setRm is called. Reaching the phone number takes getRm().getDriverPhone(),
     * which fails with NullPointerException while rm is unset.
     */
    private RmBean rm;

    public RmBean getRm() {
        return rm;
    }

    public void setRm(RmBean rm) {
        this.rm = rm;
    }

    public static class RmBean {
        /**
         * The phone is kept as a string, exactly as set.
         */
        private String driverPhone;

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }
    }
}
