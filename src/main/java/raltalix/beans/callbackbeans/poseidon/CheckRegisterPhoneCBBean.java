package raltalix.beans.callbackbeans.poseidon;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 验证短信验证码,成功后返回一个用户id.最后一步时会使用
 */
public class CheckRegisterPhoneCBBean extends CallbackBeanBase {
}
