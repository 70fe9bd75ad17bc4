package raltalix.beans.callbackbeans.poseidon;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 用户退出登录
 */
public class LogoutCBBean extends CallbackBeanBase{
}
