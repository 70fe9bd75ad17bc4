/*
 * Declares no members, so this callback result carries only what CallbackBeanBase defines.
 */
package raltalix.beans.callbackbeans.hera.schoolbus;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

public class ConfirmPickUpCompleteCBBean extends CallbackBeanBase {

}
