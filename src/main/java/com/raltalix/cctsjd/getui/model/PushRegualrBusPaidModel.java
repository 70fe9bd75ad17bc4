/*
 * Serializable bean for a paid regular-bus order push. msg and toUserId can only be set; orderId
 * and messageId have both getters and setters, so they are the only values readers can retrieve.
 */
package com.raltalix.cctsjd.getui.model;

import java.io.Serializable;

/**
 * Regular-bus order paid by the passenger (push 206), filled by JsonParse.jsonRegualrBusPaid.
 */
public class PushRegualrBusPaidModel implements Serializable {

    private String msg;
    private String orderId;
    private String toUserId;
    private String messageId;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
