/*
 * Collects a bus number and an adcode plus a callback typed to QueryDriverCBBean, all set through
 * setters after default construction.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.QueryDriverCBBean;

public class QueryDriverInput extends InputBeanBase {
    /**
     * No constructor is declared, so all three fields start null until their setters run.
     */
    private String busNo;
    private String adcode;
    private ModulesCallback<QueryDriverCBBean> callback;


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

    public ModulesCallback<QueryDriverCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<QueryDriverCBBean> callback) {
        this.callback = callback;
    }
}
