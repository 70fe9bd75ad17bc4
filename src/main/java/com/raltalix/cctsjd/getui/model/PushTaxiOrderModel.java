/*
 * Serializable holder for a taxi order push. It mixes an int status, double coordinates and
 * thankCost, and Strings for addresses, times, ids, phone, distance and rideCount. Unset doubles
 * read 0.0, which is also a valid coordinate, so an unset point looks like a real one at 0.0/0.0;
 * unset Strings read null. All methods are plain getters and setters.
 */
package com.raltalix.cctsjd.getui.model;

import java.io.Serializable;

public class PushTaxiOrderModel implements Serializable {

    /**
     * The fixed serialVersionUID keeps earlier serialized copies loadable after compatible
     * changes, such as adding a field. Change it only when old copies must be rejected.
     */
    private static final long serialVersionUID = -7065020747381733206L;
    /**
     * departTime : 2016-03-15 14:00
     * distance : 5KM,
     * startAdd : 信港大厦
     * endAddLat : 0.0
     * startAddLat : 36.661269
     * startAddLon : 117.206212
     * endAddLon : 0.0
     * endAdd : 凤凰广场
     * userId : 10
     * thankCost : 1.5
     * orderId : 331e4b79a9f319d87eadabb33764f4f8
     */

    private int             status;
    private String          endAdd;
    private String          useUserPhone;
    /**
     * Each point is a pair of doubles (lat and lon). Code that treats a missing point as 0.0 must
     * check both fields of the pair, since 0.0 alone is a real latitude or longitude.
     */
    private double          endAddLat;
    private String          startAdd;
    /**
     * thankCost is a binary double, so an amount like 1.5 is exact but 0.1 is not; use BigDecimal
     * or round before summing or displaying money.
     */
    private double          thankCost;
    private double          startAddLat;
    private String          useTime;
    private double          startAddLon;
    private double          endAddLon;
    /**
     * distance is a String here but an int in PushContentModel. Copying between the two needs a
     * parse, which fails on text that is not a plain integer.
     */
    private String          distance;
    /**
     * departTime and useTime are both unparsed text with no format check; callers pick which to
     * read and parse it themselves.
     */
    private String          departTime;
    private String          orderId;
    private String          userId;
    private String          rideCount;
    private String          messageId;

    public String getRideCount() {
        return rideCount;
    }

    public void setRideCount(String rideCount) {
        this.rideCount = rideCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEndAdd() {
        return endAdd;
    }

    public void setEndAdd(String endAdd) {
        this.endAdd = endAdd;
    }

    public String getUseUserPhone() {
        return useUserPhone;
    }

    public void setUseUserPhone(String useUserPhone) {
        this.useUserPhone = useUserPhone;
    }

    public double getEndAddLat() {
        return endAddLat;
    }

    public void setEndAddLat(double endAddLat) {
        this.endAddLat = endAddLat;
    }

    public String getStartAdd() {
        return startAdd;
    }

    public void setStartAdd(String startAdd) {
        this.startAdd = startAdd;
    }

    public double getThankCost() {
        return thankCost;
    }

    public void setThankCost(double thankCost) {
        this.thankCost = thankCost;
    }

    public double getStartAddLat() {
        return startAddLat;
    }

    public void setStartAddLat(double startAddLat) {
        this.startAddLat = startAddLat;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public double getStartAddLon() {
        return startAddLon;
    }

    public void setStartAddLon(double startAddLon) {
        this.startAddLon = startAddLon;
    }

    public double getEndAddLon() {
        return endAddLon;
    }

    public void setEndAddLon(double endAddLon) {
        this.endAddLon = endAddLon;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDepartTime() {
        return departTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
