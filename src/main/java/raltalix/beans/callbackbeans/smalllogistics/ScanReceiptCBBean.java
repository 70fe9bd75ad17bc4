package raltalix.beans.callbackbeans.smalllogistics;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 扫码签收，只有 rc/rmsg
 */
public class ScanReceiptCBBean extends CallbackBeanBase {
}
