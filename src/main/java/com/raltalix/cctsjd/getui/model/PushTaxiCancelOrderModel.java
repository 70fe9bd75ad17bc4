/*
 * Serializable bean of five string fields, each with a getter and a setter, filled from a taxi
 * cancellation push.
 */
package com.raltalix.cctsjd.getui.model;

import java.io.Serializable;

/**
 * Taxi order cancelled while waiting (push 128); JsonParse stores the payload's useTime as
 * createTime.
 */
public class PushTaxiCancelOrderModel implements Serializable {

    private String orderId;
    private String startAddr;
    private String endAddr;
    /**
     * Readers of getCreateTime receive the value the parser took from the payload's use time, so
     * it should not be treated as the order's creation moment.
     */
    private String createTime;
    private String messageId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(String startAddr) {
        this.startAddr = startAddr;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public void setEndAddr(String endAddr) {
        this.endAddr = endAddr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
