/*
 * Serializable holder for a single order id, usable wherever a Serializable value is needed.
 */
package com.raltalix.cctsjd.order.model;

import java.io.Serializable;

public class TaxiOrderToMapModel implements Serializable {
    private String OrderId;

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }
}
