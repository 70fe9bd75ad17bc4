/*
 * Serializable bean with a getter and a setter for each of its seven string fields. The parser
 * sets them, and readers get the values back unchanged, with no validation or conversion.
 */
package com.raltalix.cctsjd.getui.model;

import java.io.Serializable;

/**
 * Bus warning message (push 110), filled by JsonParse.hintMessageJsonStr.
 */
public class PushHintMessageModel implements Serializable {

    /**
     * id and messageId are two separate fields, and neither is derived from the other.
     */
    private String id;
    private String createTime;
    private String toUserId;
    /**
     * Held as text, and no set of allowed values is enforced here.
     */
    private String status;
    private String enterpriseName;
    private String msg;
    private String messageId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
