/*
 * Holds a driver's sign-up values, phone, password, the password typed again and a verification
 * code, with a callback typed on RegisterDrivierPhoneCBBean. All of them are exposed only through
 * getters.
 */
package raltalix.beans.inputbeans.poseidon;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.poseidon.RegisterDrivierPhoneCBBean;

/**
 * 司机手机号注册
 */
public class RegisterDrivierPhoneInput extends InputBeanBase {
    private String phone;
    private String pwd;
    /**
     * Holds the repeated password, and nothing in this class compares it with pwd.
     */
    private String pwdSure;
    private String code;
    private ModulesCallback<RegisterDrivierPhoneCBBean> callback;

    public String getPhone() {
        return phone;
    }

    public String getPwd() {
        return pwd;
    }

    public String getPwdSure() {
        return pwdSure;
    }

    public String getCode() {
        return code;
    }

    public ModulesCallback<RegisterDrivierPhoneCBBean> getCallback() {
        return callback;
    }
}
