package raltalix.beans.callbackbeans.smalllogistics;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 派送管理数，只有 rc/rmsg
 */
public class SendingManagementNumCBBean extends CallbackBeanBase {
}
