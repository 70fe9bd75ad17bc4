/*
 * Serializable holder of a cancelled order's push fields, written through setters and read back
 * through matching getters unchanged. Every value, including the start time, is kept as a string,
 * with no checks or conversion.
 */
package com.raltalix.cctsjd.getui.model;

import java.io.Serializable;

/**
 * Cancelled custom / regular bus order (push 201); JsonParse stores the payload's startAdd, endAdd
 * and useTime as startAddr, endAddr and startTime.
 */
public class PushCancelOrderModel implements Serializable {

    private String orderId;
    private String startAddr;
    private String endAddr;
    /**
     * Stored as text, so no time format is checked or converted here; readers get exactly the
     * string the parser set.
     */
    private String startTime;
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
