/*
 * Serializable holder for one push payload that mixes String and int fields. The ints roadId, dir
 * and distance read 0 when never set, so 0 cannot be told apart from absent; unset Strings read
 * null. Coordinates and rideCount are Strings that callers must parse.
 */
package com.raltalix.cctsjd.getui.model;

import java.io.Serializable;

/**
 * Description: 个推推送信息格式
 */
public class PushContentModel implements Serializable {

    private String      busNo;
    private int        roadId;
    private String      orderId;
    private String      startAddr;
    private String      endAddr;
    private String       ct;
    private String      carId;
    private int        dir;
    private String      userName;//乘客名字
    /**
     * distance is an int here but a String in PushTaxiOrderModel, so copying between the two needs
     * an explicit conversion.
     */
    private int        distance;//乘车距离
    /**
     * Longitude and latitude are kept as text; Double.parseDouble on them throws
     * NullPointerException when null and NumberFormatException on non-numeric text.
     */
    private String      userLot;//乘客经度
    private String      userLat;//乘客纬度
    private String cityId; // 司机登录城市
    private String rideCount;

    public String getRideCount() {
        return rideCount;
    }

    public void setRideCount(String rideCount) {
        this.rideCount = rideCount;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(String startAddr) {
        this.startAddr = startAddr;
    }

    public int getDir() {
        return dir;
    }

    public void setDir(int dir) {
        this.dir = dir;
    }

    public String getBusNo() {
        return busNo;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public int getRoadId() {
        return roadId;
    }

    public void setRoadId(int roadId) {
        this.roadId = roadId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public void setEndAddr(String endAddr) {
        this.endAddr = endAddr;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getUserLot() {
        return userLot;
    }

    public void setUserLot(String userLot) {
        this.userLot = userLot;
    }

    public String getUserLat() {
        return userLat;
    }

    public void setUserLat(String userLat) {
        this.userLat = userLat;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
