/*
 * Holds the response of a phone-and-password login. The user id and session token are returned as
 * top-level strings.
 */
package raltalix.beans.callbackbeans.poseidon;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 手机号密码登录
 */
public class LoginPhonePwdCBBean extends CallbackBeanBase {
    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
