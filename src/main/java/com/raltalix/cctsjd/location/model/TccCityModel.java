/*
 * Plain holder for one location fix: area code, city code and name, coordinates, type, address
 * text and bearing. Only adCode, latitude and longitude can be read back; the other fields are set
 * but have no getters in this class.
 */
package com.raltalix.cctsjd.location.model;

/**
 * 司机最近一次定位的城市与坐标
 */
public class TccCityModel {
    private String adCode;
    private String cityCode;
    private String cityName;
    /**
     * Both coordinates are primitive doubles, so an unset one reads 0, the value
     * GpsUtils.latlngIsNotNull treats as invalid.
     */
    private double latitude;
    private double longitude;
    private int type;
    private String addre;
    private float bearing;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setAddre(String addre) {
        this.addre = addre;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }
}
