/*
 * Carries a transfer amount and the callback for an ApplyCashCBBean result. The constructor fills
 * both, and the setters can replace either one afterwards.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.ApplyCashCBBean;

/**
 * 申请提现（转账）
 */
public class ApplyCashInput extends InputBeanBase {
    /**
     * Held as text, so nothing here parses the amount or checks its range.
     */
    private String transamount;
    private ModulesCallback<ApplyCashCBBean> callback;

    public ApplyCashInput(String transamount, ModulesCallback<ApplyCashCBBean> callback) {
        this.transamount = transamount;
        this.callback = callback;
    }

    public String getTransamount() {
        return transamount;
    }

    public void setTransamount(String transamount) {
        this.transamount = transamount;
    }

    public ModulesCallback<ApplyCashCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<ApplyCashCBBean> callback) {
        this.callback = callback;
    }
}
