/*
 * Carries a bus number, an adcode and a callback typed to QueryDriverPhoneCBBean. It has the same
 * fields as QueryDriverInput and differs only in the result type its callback receives.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.QueryDriverPhoneCBBean;

public class QueryDriverPhoneInput extends InputBeanBase {
    /**
     * With only the implicit constructor, every field is null until set, so callers fill them
     * through the setters before use.
     */
    private String busNo;
    private String adcode;
    private ModulesCallback<QueryDriverPhoneCBBean> callback;

    public String getBusNo() {
        return busNo;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public ModulesCallback<QueryDriverPhoneCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<QueryDriverPhoneCBBean> callback) {
        this.callback = callback;
    }
}
