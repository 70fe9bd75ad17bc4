/*
 * Pairs an appType string with a callback typed to FindAppWebPageCBBean, and both are stored and
 * returned unchanged.
 */
package raltalix.beans.inputbeans.hera.smalllogistics;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.smalllogistics.FindAppWebPageCBBean;

public class FindAppWebPageInput extends InputBeanBase {

    /**
     * appType is an unchecked String: no allowed values are defined here, and it stays null until
     * setAppType is called.
     */
    private String appType;

    private ModulesCallback<FindAppWebPageCBBean> callback;

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public ModulesCallback<FindAppWebPageCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<FindAppWebPageCBBean> callback) {
        this.callback = callback;
    }
}
