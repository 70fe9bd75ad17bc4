/*
 * Input for checking whether an item number is repeated. It carries the itemNo and a callback
 * typed to CheckItemNoRepeatCBBean.
 */
package raltalix.beans.inputbeans.smalllogistics;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.smalllogistics.CheckItemNoRepeatCBBean;

public class CheckItemNoRepeatInput extends InputBeanBase {
    private String itemNo;

    private ModulesCallback<CheckItemNoRepeatCBBean> callback;

    /**
     * This is the only constructor, so both the item number and the callback are supplied at
     * creation. The setters allow either one to be replaced later.
     */
    public CheckItemNoRepeatInput(String itemNo, ModulesCallback<CheckItemNoRepeatCBBean> callback) {
        this.itemNo = itemNo;
        this.callback = callback;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public ModulesCallback<CheckItemNoRepeatCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<CheckItemNoRepeatCBBean> callback) {
        this.callback = callback;
    }
}
