/*
 * Serializable bean for an online taxi payment. orderId and totalCost are readable; messageId can
 * only be set.
 */
package com.raltalix.cctsjd.getui.model;

import java.io.Serializable;

/**
 * Taxi order paid online (push 132), filled by JsonParse.jsonOnlinePayment.
 */
public class TaxiPaymentModel implements Serializable {

    private String orderId;
    /**
     * A primitive double, so it is 0.0 until set and can never be null.
     */
    private double totalCost;
    private String messageId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
