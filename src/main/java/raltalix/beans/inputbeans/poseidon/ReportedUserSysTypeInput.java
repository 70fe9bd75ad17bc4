/*
 * Input for reporting the user's system type. It carries a moblieVersion string and a callback
 * typed to ReportedUserSysTypeCBBean, set either together by the two-argument constructor or
 * separately by setters.
 */
package raltalix.beans.inputbeans.poseidon;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.poseidon.ReportedUserSysTypeCBBean;

public class ReportedUserSysTypeInput extends InputBeanBase {
    private String moblieVersion;
    private ModulesCallback<ReportedUserSysTypeCBBean> callback;

    /**
     * Leaves moblieVersion and callback null until their setters are called.
     */
    public ReportedUserSysTypeInput() {

    }

    /**
     * The callback parameter is raw and is stored in the typed field without a compile-time check
     * of its result type.
     */
    public ReportedUserSysTypeInput(String moblieVersion, ModulesCallback callback) {
        this.moblieVersion = moblieVersion;
        this.callback = callback;
    }

    public String getMoblieVersion() {
        return moblieVersion;
    }

    public void setMoblieVersion(String moblieVersion) {
        this.moblieVersion = moblieVersion;
    }

    public ModulesCallback<ReportedUserSysTypeCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<ReportedUserSysTypeCBBean> callback) {
        this.callback = callback;
    }
}
