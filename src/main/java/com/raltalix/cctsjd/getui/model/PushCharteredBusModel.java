/*
 * Serializable holder for an order push carrying orderId, orderCarId and messageId, each with a
 * plain getter and setter.
 */
package com.raltalix.cctsjd.getui.model;

import java.io.Serializable;

public class PushCharteredBusModel implements Serializable {

    /**
     * orderId is public, so code may write it directly as well as through setOrderId; both reach
     * the same field.
     */
    public String          orderId;
    private String         orderCarId;
    private String messageId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderCarId() {
        return orderCarId;
    }

    public void setOrderCarId(String orderCarId) {
        this.orderCarId = orderCarId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
