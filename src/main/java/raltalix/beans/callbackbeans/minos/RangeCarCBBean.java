package raltalix.beans.callbackbeans.minos;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 查找范围内的车辆
 */
public class RangeCarCBBean extends CallbackBeanBase {

}
