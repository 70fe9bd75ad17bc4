/*
 * Serializable bean for a taxi warning. createTime and msgId can only be set, while from, msg and
 * messageId can also be read back.
 */
package com.raltalix.cctsjd.getui.model;

import java.io.Serializable;

/**
 * Taxi warning message (push 1151110), filled by JsonParse.PushTaxiWarnJson.
 */
public class PushTaxiWarnModel implements Serializable {

    private String createTime;
    private String from;
    private String msg;
    /**
     * A primitive int, so it reads 0 when never set, unlike the string fields, which stay null.
     */
    private int msgId;
    private String messageId;

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
