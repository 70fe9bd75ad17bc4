package raltalix.beans.callbackbeans.smalllogistics;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 转运单数，只有 rc/rmsg
 */
public class AcceptOrderTransferCountCBBean extends CallbackBeanBase {
}
