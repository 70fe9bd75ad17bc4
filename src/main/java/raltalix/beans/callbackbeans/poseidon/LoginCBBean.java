package raltalix.beans.callbackbeans.poseidon;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 登录模块回调
 */
public class LoginCBBean extends CallbackBeanBase {
}
