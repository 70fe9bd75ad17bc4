package raltalix.beans.callbackbeans.poseidon;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 根据手机号修改登入密码
 */
public class FindPasswordWithPhoneCBBean extends CallbackBeanBase{

}
