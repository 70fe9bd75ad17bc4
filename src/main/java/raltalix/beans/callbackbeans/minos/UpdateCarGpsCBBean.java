package raltalix.beans.callbackbeans.minos;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 更新车辆位置
 */
public class UpdateCarGpsCBBean extends CallbackBeanBase {

}
