/*
 * Mutable city record that fastjson writes and reads through its no-arg constructor, getters and
 * setters. adCode starts as an empty string, the other strings start null, and the numbers start
 * at 0.
 */
package com.raltalix.cctsjd.app.model;

/**
 * 城市信息
 */
public class ZXBusCityModel {
    private String sortLetters;
    private int type;
    /**
     * Starting empty instead of null means a freshly built model, such as the default city, still
     * writes adCode, because fastjson leaves null fields out by default.
     */
    private String adCode = "";
    private String cityName;
    private String cityCode;
    /**
     * Degrees. For the default city, JSONHandlerUtil copies these from Constant.DEFAULTPOINT, and
     * the other fields keep their initial values.
     */
    private double latitude;
    private double longitude;
    private int cityId;
    private int isOpen;
    private int provinceId;
    private int stationsVersion;
    private int groupId;

    /**
     * fastjson needs this constructor to create the model while parsing.
     */
    public ZXBusCityModel() {
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getStationsVersion() {
        return stationsVersion;
    }

    public void setStationsVersion(int stationsVersion) {
        this.stationsVersion = stationsVersion;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
