package raltalix.beans.callbackbeans.smalllogistics;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 扫码接单，只有 rc/rmsg
 */
public class AcceptOrderScanCBBean extends CallbackBeanBase {
}
