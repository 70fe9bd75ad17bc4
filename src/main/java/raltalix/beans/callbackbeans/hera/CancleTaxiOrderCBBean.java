/*
 * Empty subclass: every field and method comes from CallbackBeanBase.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

public class CancleTaxiOrderCBBean extends CallbackBeanBase {
}
