/*
 * Holds the current and new password for a password change, with a callback typed on
 * UpdatePwdCBBean; each field has a getter and setter.
 */
package raltalix.beans.inputbeans.poseidon;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.poseidon.UpdatePwdCBBean;

/**
 * 修改密码
 */
public class UpdatePwdInput extends InputBeanBase {
    /**
     * Neither field is compared with the other here, so equal values pass through unchanged.
     */
    private String pwd;
    private String newPwd;
    private ModulesCallback<UpdatePwdCBBean> callback;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public ModulesCallback<UpdatePwdCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<UpdatePwdCBBean> callback) {
        this.callback = callback;
    }
}
