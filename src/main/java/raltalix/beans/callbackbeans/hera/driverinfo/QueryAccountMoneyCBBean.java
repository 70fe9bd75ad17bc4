/*
 * Holds the driver's account balance under rm.money, as a double in yuan.
 */
package raltalix.beans.callbackbeans.hera.driverinfo;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 司机端账户余额（元）
 */
public class QueryAccountMoneyCBBean extends CallbackBeanBase {
    private RmBean rm;

    public RmBean getRm() {
        return rm;
    }

    public static class RmBean {
        private double money;

        public double getMoney() {
            return money;
        }
    }
}
