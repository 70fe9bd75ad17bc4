package com.raltalix.cctsjd.homepage.models;

/**
 * EventBus event: the waybill number read by the scanner, handed back to the Weex page.
 */
public class GetLogisticsShipNoByScanModel {

    private String orderId;

    public GetLogisticsShipNoByScanModel(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
