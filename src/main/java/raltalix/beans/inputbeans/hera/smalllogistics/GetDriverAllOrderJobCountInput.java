/*
 * Declares only a callback typed to GetDriverAllOrderJobCountCBBean and adds no request fields of
 * its own beyond what InputBeanBase provides.
 */
package raltalix.beans.inputbeans.hera.smalllogistics;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.smalllogistics.GetDriverAllOrderJobCountCBBean;

public class GetDriverAllOrderJobCountInput extends InputBeanBase {

    /**
     * Until it is set, this field is null, and getCallback does not substitute a default.
     */
    private ModulesCallback<GetDriverAllOrderJobCountCBBean> callback;


    public ModulesCallback<GetDriverAllOrderJobCountCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<GetDriverAllOrderJobCountCBBean> callback) {
        this.callback = callback;
    }
}
