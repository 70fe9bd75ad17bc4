/*
 * Describes a verification-code request as a phone number, a CodeType choosing the code's purpose,
 * and a callback typed to GetValidateCodeCBBean. The nested enum pairs each purpose with a fixed
 * integer, which getCodeType exposes. Fields are set either all at once by the three-argument
 * constructor or one by one through setters.
 */
package raltalix.beans.inputbeans.poseidon;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.poseidon.GetValidateCodeCBBean;

public class GetValidateCodeInput extends InputBeanBase {
    private String phone;
    /**
     * This is null after the empty constructor until setType is called, so getType().getCodeType()
     * would throw a NullPointerException on such an instance.
     */
    private CodeType type;
    private ModulesCallback<GetValidateCodeCBBean> callback;

    public GetValidateCodeInput() {

    }

    /**
     * The callback parameter is raw and is assigned to the typed field without a compile-time
     * check.
     */
    public GetValidateCodeInput(String phone, CodeType type, ModulesCallback callback) {
        this.phone = phone;
        this.type = type;
        this.callback = callback;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public CodeType getType() {
        return type;
    }

    public void setType(CodeType type) {
        this.type = type;
    }

    public ModulesCallback<GetValidateCodeCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<GetValidateCodeCBBean> callback) {
        this.callback = callback;
    }

    /**
     * Maps each purpose to a distinct integer running from 2 to 6 in declaration order. For
     * example, TYPE_LOGIN.getCodeType() returns 5.
     */
    public enum CodeType {
        TYPE_PHONE_REGISTER(2), //注册
        TYPE_PHONE_PWD(3), //忘记密码
        TYPE_MODIFY_PHONE(4), //修改手机号
        TYPE_LOGIN(5), //登陆
        TYPE_ENTRY_APPLICATION(6);//提交入驻申请
        /**
         * This is set once by the enum constructor and can only be read, through getCodeType.
         */
        private int codeType;

        CodeType(int codeType) {
            this.codeType = codeType;
        }

        public int getCodeType() {
            return codeType;
        }
    }
}
