/*
 * Holds a single callback typed to CheckPersonalDriverByIdCBBean, added on top of InputBeanBase;
 * no other request data is declared here, and the field stays null until setCallback is called.
 */
package raltalix.beans.inputbeans.hera.driverinfo;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.driverinfo.CheckPersonalDriverByIdCBBean;

public class CheckPersonalDriverByIdInput extends InputBeanBase {

    private ModulesCallback<CheckPersonalDriverByIdCBBean> callback;

    public ModulesCallback<CheckPersonalDriverByIdCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<CheckPersonalDriverByIdCBBean> callback) {
        this.callback = callback;
    }
}
