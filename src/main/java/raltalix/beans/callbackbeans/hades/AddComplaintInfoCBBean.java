/*
 * Declares no members, so it holds only what CallbackBeanBase defines.
 */
package raltalix.beans.callbackbeans.hades;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

public class AddComplaintInfoCBBean extends CallbackBeanBase {

}
