/*
 * Empty subclass of CallbackBeanBase; it adds no fields or methods.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

public class QueryNearbyStationCBBean extends CallbackBeanBase{
}
