/*
 * Serializable holder for an order refund push. All nine fields are Strings with plain getters and
 * setters, so times, counts and the refund amount arrive as text that callers convert.
 */
package com.raltalix.cctsjd.getui.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields breaks loading of copies serialized
 * before the change.
 */
public class PushOrderRefundModel implements Serializable {

    /**
     * endTime : 1465716957855
     * charterType : 2
     * endAddr : 12
     * startTime : 1465716954830
     * startAddr : 21
     * personCount : 4
     * orderId : 1064
     * refund : 950.0
     */

    private String endTime;
    private String charterType;
    private String endAddr;
    private String startTime;
    private String startAddr;
    private String personCount;
    private String orderId;
    /**
     * refund is text, not a number; convert it (for example with new BigDecimal(refund)) before
     * doing arithmetic, and expect null when unset.
     */
    private String refund;
    private String messageId;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCharterType() {
        return charterType;
    }

    public void setCharterType(String charterType) {
        this.charterType = charterType;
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

    public String getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(String startAddr) {
        this.startAddr = startAddr;
    }

    public String getPersonCount() {
        return personCount;
    }

    public void setPersonCount(String personCount) {
        this.personCount = personCount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
