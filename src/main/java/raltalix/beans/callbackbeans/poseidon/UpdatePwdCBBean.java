/*
 * Declares no members, so this callback result carries only what CallbackBeanBase defines.
 */
package raltalix.beans.callbackbeans.poseidon;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

public class UpdatePwdCBBean extends CallbackBeanBase {
}
