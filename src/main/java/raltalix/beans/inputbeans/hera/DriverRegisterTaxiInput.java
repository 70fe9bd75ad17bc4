/*
 * Holds the request for a taxi owner registration. It carries a user name, password, code and
 * order type as strings, plus a ModulesCallback typed to DriverRegisterTaxiCBBean. Every field has
 * a setter, so the request is usually filled step by step. Any field that is never set stays null.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.DriverRegisterTaxiCBBean;

/**
 * 车主注册-的士
 */
public class DriverRegisterTaxiInput extends InputBeanBase {
    private String userName;
    /**
     * The password is kept in a plain String field and returned unchanged by getPassword().
     */
    private String password;
    private String code;
    private String orderType;
    private ModulesCallback<DriverRegisterTaxiCBBean> callBack;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public ModulesCallback<DriverRegisterTaxiCBBean> getCallBack() {
        return callBack;
    }

    public void setCallBack(ModulesCallback<DriverRegisterTaxiCBBean> callBack) {
        this.callBack = callBack;
    }
}
