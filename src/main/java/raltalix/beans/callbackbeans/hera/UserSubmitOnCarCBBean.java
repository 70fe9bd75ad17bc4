/*
 * Adds nothing of its own; all state is inherited from CallbackBeanBase.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

public class UserSubmitOnCarCBBean extends CallbackBeanBase {
}
