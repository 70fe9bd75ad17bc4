package com.raltalix.cctsjd.getui.model;

import java.io.Serializable;

/**
 * School-bus passenger submitted getting on (push 129), posted on the EventBus.
 */
public class PushGoOnBusModel implements Serializable {

    private String orderId;
    private String messageId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
