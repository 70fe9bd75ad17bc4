/*
 * Holds a phone number, a new password and a verification code for a password reset, read through
 * getters only.
 */
package raltalix.beans.inputbeans.poseidon;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

/**
 * 重置密码
 */
public class ResetPwdInput extends InputBeanBase {
    private String phone;
    private String newPassword;
    private String code;
    /**
     * A raw ModulesCallback with no type argument, so the result type is not checked at compile
     * time.
     */
    private ModulesCallback callback;

    public String getPhone() {
        return phone;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getCode() {
        return code;
    }

    public ModulesCallback getCallback() {
        return callback;
    }
}
