/*
 * Serializable holder for a school-bus push. It mixes a double price, two int match counts, and
 * Strings for times, ids and names. Primitive fields read 0.0 or 0 when unset, so a zero price or
 * count cannot be told apart from a missing one; String fields stay null. Every method is a plain
 * getter or setter with no checks.
 */
package com.raltalix.cctsjd.getui.model;

import java.io.Serializable;

public class PushSchoolBusModel implements Serializable {

    /**
     * totalPrice : 12.0
     * returnHomeTime : 18:30
     * getOffStationId : 6
     * getOffStationName : 转弯
     * returnSchoolTime : 17:00
     * carId : 1
     * driverId : 2
     * pickUpStatus : 1_1_1
     * orderSchoolId : 1
     * id : 1
     * schoolName : 北海艺校
     * returnHomeMatchCount : 2
     * returnSchoolMatchCount : 1
     */

    private double totalPrice;
    private String returnHomeTime;
    private String getOffStationId;
    private String getOffStationName;
    private String returnSchoolTime;
    private String carId;
    private String driverId;
    /**
     * pickUpStatus is a single String whose parts are joined by underscores. Splitting it is left
     * to callers, and split("_") on null throws NullPointerException.
     */
    private String pickUpStatus;
    private String orderSchoolId;
    private String id;
    private String schoolName;
    /**
     * The match counts are ints, unlike the String counts in other models here, so they compare
     * numerically without parsing.
     */
    private int returnHomeMatchCount;
    private int returnSchoolMatchCount;
    private String messageId;

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getReturnHomeTime() {
        return returnHomeTime;
    }

    public void setReturnHomeTime(String returnHomeTime) {
        this.returnHomeTime = returnHomeTime;
    }

    /**
     * The getter is named getGetOffStationId because the field itself starts with "get"; bean
     * tools derive the property name getOffStationId from it.
     */
    public String getGetOffStationId() {
        return getOffStationId;
    }

    public void setGetOffStationId(String getOffStationId) {
        this.getOffStationId = getOffStationId;
    }

    public String getGetOffStationName() {
        return getOffStationName;
    }

    public void setGetOffStationName(String getOffStationName) {
        this.getOffStationName = getOffStationName;
    }

    public String getReturnSchoolTime() {
        return returnSchoolTime;
    }

    public void setReturnSchoolTime(String returnSchoolTime) {
        this.returnSchoolTime = returnSchoolTime;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getPickUpStatus() {
        return pickUpStatus;
    }

    public void setPickUpStatus(String pickUpStatus) {
        this.pickUpStatus = pickUpStatus;
    }

    public String getOrderSchoolId() {
        return orderSchoolId;
    }

    public void setOrderSchoolId(String orderSchoolId) {
        this.orderSchoolId = orderSchoolId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getReturnHomeMatchCount() {
        return returnHomeMatchCount;
    }

    public void setReturnHomeMatchCount(int returnHomeMatchCount) {
        this.returnHomeMatchCount = returnHomeMatchCount;
    }

    public int getReturnSchoolMatchCount() {
        return returnSchoolMatchCount;
    }

    public void setReturnSchoolMatchCount(int returnSchoolMatchCount) {
        this.returnSchoolMatchCount = returnSchoolMatchCount;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
