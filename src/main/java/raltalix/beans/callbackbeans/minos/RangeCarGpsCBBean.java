package raltalix.beans.callbackbeans.minos;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 查找范围内的车辆的 Gps
 */
public class RangeCarGpsCBBean extends CallbackBeanBase {

}
