/*
 * A callback result that adds one int flag to CallbackBeanBase, read through getIsOnBusCompelete.
 */
package raltalix.beans.callbackbeans.hera.schoolbus;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

public class QueryStudentIsOnBusCompeleteCBBean extends CallbackBeanBase {

    /**
     * A primitive int, so it reads 0 until setIsOnBusCompelete is called.
     */
    private int isOnBusCompelete;

    public int getIsOnBusCompelete() {
        return isOnBusCompelete;
    }

    public void setIsOnBusCompelete(int isOnBusCompelete) {
        this.isOnBusCompelete = isOnBusCompelete;
    }
}
