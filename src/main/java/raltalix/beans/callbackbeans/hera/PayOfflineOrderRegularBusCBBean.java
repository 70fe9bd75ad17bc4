package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * Declares no members of its own beyond what CallbackBeanBase provides.
 */
public class PayOfflineOrderRegularBusCBBean extends CallbackBeanBase {
}
