/*
 * Keeps the driver's latest position in one shared TccCityModel, updated from location callbacks
 * once init registers this object with LocationManager.
 */
package com.raltalix.cctsjd.location.manger;

import com.amap.api.location.AMapLocation;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.location.model.TccCityModel;

/**
 * 司机位置管理类
 */

public class DriverLocationManger implements LocationManager.OnLicationListener {
    private static DriverLocationManger sInstance;

    public TccCityModel tccCityModel;

    private DriverLocationManger() {

    }

    /**
     * Lazily creates the one instance, checking again under a class lock.
     */
    public static DriverLocationManger getInstance() {
        if (sInstance == null) {
            synchronized (DriverLocationManger.class) {
                if (sInstance == null) {
                    sInstance = new DriverLocationManger();
                }
            }
        }
        return sInstance;
    }

    public void init() {
        LocationManager.getInstance().setOnLocationListener(this);
    }

    /**
     * Each field is overwritten only when the new value is non-empty or greater than zero, so a
     * partial fix keeps earlier values; the location type is always overwritten.
     */
    @Override
    public void onLocationClick(AMapLocation location) {
        if (tccCityModel == null) {
            tccCityModel = new TccCityModel();
        }
        if (!CommonUtils.isEmptyOrNullString(location.getAdCode()))
            tccCityModel.setAdCode(location.getAdCode());
        if (!CommonUtils.isEmptyOrNullString(location.getCityCode()))
            tccCityModel.setCityCode(location.getCityCode());
        if (!CommonUtils.isEmptyOrNullString(location.getCity()))
            tccCityModel.setCityName(location.getCity());
        if (location.getLatitude() > 0)
            tccCityModel.setLatitude(location.getLatitude());
        if (location.getLongitude() > 0)
            tccCityModel.setLongitude(location.getLongitude());
        tccCityModel.setType(location.getLocationType());
        if (!CommonUtils.isEmptyOrNullString(location.getAddress()))
            tccCityModel.setAddre(location.getAddress());
        if (location.getBearing() > 0)
            tccCityModel.setBearing(location.getBearing());
    }


    /**
     * Never returns null: creates an empty model if no location has arrived yet, and returns the
     * same object that later callbacks keep modifying.
     */
    public final TccCityModel getUserLocation() {
        if (tccCityModel == null) {
            tccCityModel = new TccCityModel();
        }
        return tccCityModel;
    }
}
