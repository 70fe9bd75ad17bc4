package raltalix.beans.callbackbeans.minos;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 注册司机token
 */
public class RegisterDriverTokenCBBean extends CallbackBeanBase {

}
