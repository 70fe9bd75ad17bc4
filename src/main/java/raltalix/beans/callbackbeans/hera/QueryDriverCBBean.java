package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 司机信息，只有 rc/rmsg
 */
public class QueryDriverCBBean extends CallbackBeanBase {
}
