/*
 * Carries the id of a driver message to mark as read and a callback typed to
 * UpdateDriverPushWarnInfoCBBean; both are set and read through accessors, and the callback pair
 * is named getCallBack and setCallBack.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.UpdateDriverPushWarnInfoCBBean;

/**
 * 更新司机消息状态为已读
 */
public class UpdateDriverPushWarnInfoInput extends InputBeanBase {
    private String id;
    private ModulesCallback<UpdateDriverPushWarnInfoCBBean> callBack;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ModulesCallback<UpdateDriverPushWarnInfoCBBean> getCallBack() {
        return callBack;
    }

    public void setCallBack(ModulesCallback<UpdateDriverPushWarnInfoCBBean> callBack) {
        this.callBack = callBack;
    }
}
