package com.raltalix.cctsjd.order.model;

/**
 * EventBus event: the driver declines the taxi order with this id in the order hall.
 */
public class TaxiRefuseOrderModel {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
