/*
 * Pairs a busNo string with a callback typed to RegisterDriverTokenCBBean. It mirrors the shape of
 * QueryCarGpsInput, including the getCallBack and setCallBack spelling.
 */
package raltalix.beans.inputbeans.minos;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.minos.RegisterDriverTokenCBBean;

public class RegisterDriverTokenInput extends InputBeanBase {
    /**
     * busNo is stored without validation and reads as null until setBusNo is called.
     */
    private String busNo;
    private ModulesCallback<RegisterDriverTokenCBBean> callBack;

    public String getBusNo() {
        return busNo;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public ModulesCallback<RegisterDriverTokenCBBean> getCallBack() {
        return callBack;
    }

    public void setCallBack(ModulesCallback<RegisterDriverTokenCBBean> callBack) {
        this.callBack = callBack;
    }
}
