/*
 * Pairs an area code with an untyped callback. There is no constructor, so both fields stay null
 * until their setters run.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

/**
 * 获取车次表
 */
public class BusTableInput extends InputBeanBase {
    private String adcode;
    /**
     * A raw ModulesCallback, so the compiler does not check the result type.
     */
    private ModulesCallback callBack;

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public ModulesCallback getCallBack() {
        return callBack;
    }

    public void setCallBack(ModulesCallback callBack) {
        this.callBack = callBack;
    }
}
