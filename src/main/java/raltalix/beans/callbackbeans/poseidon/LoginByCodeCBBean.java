/*
 * Holds the response of a verification-code login. The user id and session token are returned as
 * top-level strings.
 */
package raltalix.beans.callbackbeans.poseidon;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 验证码登录
 */
public class LoginByCodeCBBean extends CallbackBeanBase {
    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
