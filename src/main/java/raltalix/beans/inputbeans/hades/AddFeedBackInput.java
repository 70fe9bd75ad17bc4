/*
 * Holds the request for sending feedback. It carries only a content string and a ModulesCallback
 * typed to AddFeedBackCBBean.
 */
package raltalix.beans.inputbeans.hades;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hades.AddFeedBackCBBean;

/**
 * 意见反馈
 */
public class AddFeedBackInput extends InputBeanBase {
    private String content;
    private ModulesCallback<AddFeedBackCBBean> callBack;

    public String getContent() {
        return content;
    }

    public ModulesCallback<AddFeedBackCBBean> getCallBack() {
        return callBack;
    }
}
