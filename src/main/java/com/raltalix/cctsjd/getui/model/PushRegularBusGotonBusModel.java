/*
 * Serializable bean for a regular-bus boarding push. toUserId can only be set, while orderId and
 * messageId have both getters and setters and are all that readers can get back.
 */
package com.raltalix.cctsjd.getui.model;

import java.io.Serializable;

/**
 * Regular-bus passenger got on (push 210), filled by JsonParse.jsonRegualrBusGotOnBus.
 */
public class PushRegularBusGotonBusModel implements Serializable {

    private String orderId;
    private String toUserId;
    private String messageId;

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
