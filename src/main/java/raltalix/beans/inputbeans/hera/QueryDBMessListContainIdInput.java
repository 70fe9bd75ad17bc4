/*
 * Holds the fields of one message record (its id, enterprise name, read flag, creation time,
 * target user and text) together with a callback typed to QueryDBMessListContainIdCBBean, for a
 * lookup of whether that id exists.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.QueryDBMessListContainIdCBBean;

/**
 * 判断未读消息ID是否存在
 */
public class QueryDBMessListContainIdInput extends InputBeanBase {
    /**
     * Read back through getId as the key of the lookup; stays null until setId is called.
     */
    private String id;
    private String enterpriseName;
    /**
     * Kept as a String rather than a boolean, so read or unread is marked by whatever text value
     * the caller chooses.
     */
    private String hasRead;
    private String createTime;
    private String toUserId;
    private String sendMsg;
    private ModulesCallback<QueryDBMessListContainIdCBBean> callback;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getHasRead() {
        return hasRead;
    }

    public void setHasRead(String hasRead) {
        this.hasRead = hasRead;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setSendMsg(String sendMsg) {
        this.sendMsg = sendMsg;
    }

    public ModulesCallback<QueryDBMessListContainIdCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<QueryDBMessListContainIdCBBean> callback) {
        this.callback = callback;
    }
}
