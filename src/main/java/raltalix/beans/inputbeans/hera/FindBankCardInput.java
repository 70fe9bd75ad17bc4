/*
 * Carries only a callback typed to FindBankCardCBBean. The constructor requires it up front and
 * the setter can swap it later. No query fields are declared here.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.FindBankCardCBBean;

/**
 * 查找银行卡信息
 */
public class FindBankCardInput extends InputBeanBase {
    private ModulesCallback<FindBankCardCBBean> callback;

    public FindBankCardInput(ModulesCallback<FindBankCardCBBean> callback) {
        this.callback = callback;
    }

    public ModulesCallback<FindBankCardCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<FindBankCardCBBean> callback) {
        this.callback = callback;
    }
}
