package com.raltalix.cctsjd.getui.model;

import java.io.Serializable;

/**
 * Bus order cancelled while waiting (push 208), posted on the EventBus to the order hall.
 */
public class PushCCWOrderModel implements Serializable {

    private String orderId;
    private String messageId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
