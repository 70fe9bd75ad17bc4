package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 司机接单结果，只有 rc/rmsg
 */
public class DriverAcceptTaxiOrderCBBean extends CallbackBeanBase {
}
