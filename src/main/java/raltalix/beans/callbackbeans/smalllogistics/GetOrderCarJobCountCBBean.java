package raltalix.beans.callbackbeans.smalllogistics;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 车辆任务数，只有 rc/rmsg
 */
public class GetOrderCarJobCountCBBean extends CallbackBeanBase {
}
