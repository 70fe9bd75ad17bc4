/*
 * Adds nothing to CallbackBeanBase, so results carry only what the base class defines.
 */
package raltalix.beans.callbackbeans.hera.regularbus;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

public class DriverNoReceivePassengersCBBean extends CallbackBeanBase {

}
