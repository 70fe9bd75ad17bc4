package raltalix.beans.callbackbeans.minos;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 更新user位置
 */
public class UpdateUserGpsCBBean extends CallbackBeanBase {

}
