/*
 * Holds the three values of a phone-based password recovery, the phone number, the verification
 * code and the new password, with a callback typed on FindPasswordWithPhoneCBBean. Every field has
 * a getter and setter.
 */
package raltalix.beans.inputbeans.poseidon;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.poseidon.FindPasswordWithPhoneCBBean;

/**
 * 找回密码（手机号 + 验证码 + 新密码）
 */
public class FindPasswordWithPhoneInput extends InputBeanBase {
    private String phone;
    private String code;
    /**
     * The new password is stored as given, and this class makes no length or match check on it.
     */
    private String newPassword;
    private ModulesCallback<FindPasswordWithPhoneCBBean> callback;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public ModulesCallback<FindPasswordWithPhoneCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<FindPasswordWithPhoneCBBean> callback) {
        this.callback = callback;
    }
}
