/*
 * Input for an order car-job count request whose only state is a callback typed to
 * GetOrderCarJobCountCBBean.
 */
package raltalix.beans.inputbeans.smalllogistics;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.smalllogistics.GetOrderCarJobCountCBBean;

public class GetOrderCarJobCountInput extends InputBeanBase {
    private ModulesCallback<GetOrderCarJobCountCBBean> callback;

    /**
     * This is the only constructor, so a callback, possibly null, must be passed in when an
     * instance is created.
     */
    public GetOrderCarJobCountInput(ModulesCallback<GetOrderCarJobCountCBBean> callback) {
        this.callback = callback;
    }

    public ModulesCallback<GetOrderCarJobCountCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<GetOrderCarJobCountCBBean> callback) {
        this.callback = callback;
    }
}
