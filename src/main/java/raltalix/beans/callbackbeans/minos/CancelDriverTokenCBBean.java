package raltalix.beans.callbackbeans.minos;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 掐司机token
 */
public class CancelDriverTokenCBBean extends CallbackBeanBase {

}
