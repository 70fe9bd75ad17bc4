/*
 * Holds a user name and a callback typed to CheckRegisterPhoneCBBean as input for a
 * registered-phone check. An instance is either built in one step or filled through the setters
 * after the empty constructor.
 */
package raltalix.beans.inputbeans.poseidon;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.poseidon.CheckRegisterPhoneCBBean;

public class CheckRegisterPhoneInput extends InputBeanBase {
    private String userName;
    private ModulesCallback<CheckRegisterPhoneCBBean> callback;
    /**
     * Leaves userName and callback null until their setters are called.
     */
    public CheckRegisterPhoneInput() {

    }

    /**
     * Takes a raw ModulesCallback, so the compiler does not match its result type against the
     * CheckRegisterPhoneCBBean field.
     */
    public CheckRegisterPhoneInput(String userName,ModulesCallback callback) {
        this.userName = userName;
        this.callback = callback;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public ModulesCallback<CheckRegisterPhoneCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<CheckRegisterPhoneCBBean> callback) {
        this.callback = callback;
    }
}
