package com.raltalix.cctsjd.getui.model;

import java.io.Serializable;

/**
 * Taxi order cancelled by the passenger while waiting (push 1151005), posted on the EventBus to
 * the order hall. Its message id accessor is spelled Messsage by both its writer and its reader.
 */
public class PushTaxiCCWOrderModel implements Serializable {

    private String orderId;
    private String messsageId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMesssageId() {
        return messsageId;
    }

    public void setMesssageId(String messsageId) {
        this.messsageId = messsageId;
    }
}
