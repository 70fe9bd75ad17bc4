package raltalix.beans.callbackbeans.poseidon;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 获取短信验证码
 */
public class GetValidateCodeCBBean extends CallbackBeanBase{

}
