/*
 * Holds a phone number and password for a password login, with a callback typed on LoginCBBean
 * rather than a bean named after this input. Each field has a getter and setter.
 */
package raltalix.beans.inputbeans.poseidon;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.poseidon.LoginCBBean;

/**
 * 手机号密码登录
 */
public class LoginPhonePwdInput extends InputBeanBase {
    /**
     * The phone number is kept as text, so any formatting the user typed is passed on unchanged.
     */
    private String phone;
    private String pwd;
    private ModulesCallback<LoginCBBean> callback;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public ModulesCallback<LoginCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<LoginCBBean> callback) {
        this.callback = callback;
    }
}
