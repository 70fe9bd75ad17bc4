/*
 * Holds a user name and a verification code for a code login, with a callback typed on
 * LoginByCodeCBBean; each field has a getter and setter.
 */
package raltalix.beans.inputbeans.poseidon;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.poseidon.LoginByCodeCBBean;

/**
 * 验证码登录
 */
public class LoginByCodeInput extends InputBeanBase {
    /**
     * The login key here is called userName, while the password login bean keys on phone.
     */
    private String userName;
    private String code;
    private ModulesCallback<LoginByCodeCBBean> callback;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ModulesCallback<LoginByCodeCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<LoginByCodeCBBean> callback) {
        this.callback = callback;
    }
}
