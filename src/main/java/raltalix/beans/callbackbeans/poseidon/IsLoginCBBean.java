/*
 * An empty callback bean except for three int status constants, which callers can compare result
 * codes against with ==.
 */
package raltalix.beans.callbackbeans.poseidon;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 获取用户登录信息
 */
public class IsLoginCBBean extends CallbackBeanBase {
    public static final int LOGINED = 1010023;
    public static final int NOT_LOGINED = 1010015;
    public static final int PARAM_WRONG = -2;
}
