/*
 * Serializable holder for a regular-bus order push: seven String fields, each with only a getter
 * and a setter.
 */
package com.raltalix.cctsjd.getui.model;

import java.io.Serializable;

public class PushRegularBusOrderModel implements Serializable {

    /**
     * endAdd : 12
     * createUserId : 66220
     * startAdd : 21
     * orderId : 1064
     * rideCount : 3
     * useTime : 2065-12-12
     */

    private String endAdd;
    private String createUserId;
    private String startAdd;
    private String orderId;
    /**
     * rideCount is text; Integer.parseInt on it throws NumberFormatException for null or
     * non-numeric values, so callers should guard the call.
     */
    private String rideCount;
    private String useTime;
    private String messageId;

    public String getEndAdd() {
        return endAdd;
    }

    public void setEndAdd(String endAdd) {
        this.endAdd = endAdd;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getStartAdd() {
        return startAdd;
    }

    public void setStartAdd(String startAdd) {
        this.startAdd = startAdd;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRideCount() {
        return rideCount;
    }

    public void setRideCount(String rideCount) {
        this.rideCount = rideCount;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
