package raltalix.beans.callbackbeans.poseidon;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 注册司机
 */
public class RegisterDrivierPhoneCBBean extends CallbackBeanBase {
}
