/*
 * Holds six profile fields, sex, birthday, nickname, signature, real name and phone, each as text
 * and read through getters, with an untyped callback.
 */
package raltalix.beans.inputbeans.poseidon;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

/**
 * 修改用户基本信息（只发送非空的值）
 */
public class UpdateBaseInfoInput extends InputBeanBase {
    private String sex;
    /**
     * Birthday is a String, and its date format is not fixed here.
     */
    private String birthday;
    private String nickname;
    private String signature;
    private String realName;
    private String phone;
    /**
     * A raw ModulesCallback, so whatever result reaches it is not typed at compile time.
     */
    private ModulesCallback callback;

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSignature() {
        return signature;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }

    public ModulesCallback getCallback() {
        return callback;
    }
}
