// Stand-in for AMap's location fix: an android Location with the district and address a
// reverse-geocoding service would add.
package com.amap.api.location;

import android.location.Location;

/**
 * Getters only; AMapLocationClient sets the fields directly, whereas AMap's class has public
 * setters.
 */
public class AMapLocation extends Location {
    int errorCode;
    int locationType;
    String adCode, cityCode, city, province, district, poiName, address;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAddress() {
        return address;
    }
}
