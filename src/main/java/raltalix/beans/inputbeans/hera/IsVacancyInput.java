/*
 * Pairs an isVacancy string with a callback typed to IsVacancyCBBean. Both are set through setters
 * and start null.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.IsVacancyCBBean;

/**
 * 扫码成功之后
 */
public class IsVacancyInput extends InputBeanBase {
    /**
     * A String rather than a boolean, so its accepted values depend on agreement between the code
     * that sets it and the code that reads it.
     */
    private String isVacancy;

    private ModulesCallback<IsVacancyCBBean> callBack;

    public String getIsVacancy() {
        return isVacancy;
    }

    public void setIsVacancy(String isVacancy) {
        this.isVacancy = isVacancy;
    }

    public ModulesCallback<IsVacancyCBBean> getCallBack() {
        return callBack;
    }

    public void setCallBack(ModulesCallback<IsVacancyCBBean> callBack) {
        this.callBack = callBack;
    }
}
