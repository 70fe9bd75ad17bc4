/*
 * Input for a school app user-type query that holds only a callback typed to
 * GetSchoolAppUserTypeBean.
 */
package raltalix.beans.inputbeans.poseidon;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.poseidon.GetSchoolAppUserTypeBean;

public class GetSchoolAppUserTypeInput extends InputBeanBase {
    private ModulesCallback<GetSchoolAppUserTypeBean> callback;

    /**
     * The sole constructor sets nothing, so the callback must come through setCallback before
     * getCallback returns anything but null.
     */
    public GetSchoolAppUserTypeInput() {
    }

    public ModulesCallback<GetSchoolAppUserTypeBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<GetSchoolAppUserTypeBean> callback) {
        this.callback = callback;
    }
}
