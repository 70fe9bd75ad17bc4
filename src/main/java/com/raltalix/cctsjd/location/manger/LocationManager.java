/*
 * Singleton that runs AMap location updates and spreads each fix. init() creates the
 * AMapLocationClient and must run before startLocation, which uses the client directly. Each
 * update passes through one listener. A fix with error code 0 goes to the optional
 * OnLicationListener, is posted on EventBus, and is submitted through DriverSubmitGps when the
 * submit flag is set. An error code is posted as a LocateFailureEvent instead.
 */
package com.raltalix.cctsjd.location.manger;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.event.LocateFailureEvent;

import de.greenrobot.event.EventBus;

public class LocationManager {

    /**
     * Controls whether successful fixes are also sent through DriverSubmitGps. init() resets it to
     * false.
     */
    private boolean SUBMIT_GPS = false;
    private static LocationManager sInstance;
    /**
     * Interval values in milliseconds for startLocation, giving a fix every 2 s or every 10 s.
     */
    public static final int LOCATION_INTERVAL_TWO = 2000;
    public static final int LOCATION_INTERVAL_TEN = 10000;

    /**
     * The client is built once on the application context, so repeated calls keep it but still
     * turn GPS submission off.
     */
    public void init() {
        if (mLocationManager == null) {
            mLocationManager = new AMapLocationClient(TccApplication
                    .getInstance());
        }
        setSubmitGpsStatus(false);
    }

    /**
     * Lazy creation with a second check inside the lock, so two threads that both saw null still
     * create only one instance.
     */
    public static LocationManager getInstance() {
        if (sInstance == null) {
            synchronized (LocationManager.class) {
                if (sInstance == null) {
                    sInstance = new LocationManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The only constructor runs once per instance, so one listener object is shared by every
     * startLocation call.
     */
    private LocationManager() {
        if (mLocationListener == null) {
            mLocationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // A successful fix with a latitude or longitude at or below zero counts as no
                    // fix and reaches neither the callback nor EventBus.
                    if (location != null) {
                        if (location.getErrorCode() == 0 && (location.getLatitude() <= 0
                                || location.getLongitude() <= 0))
                            return;
                        // The callback only sees successful fixes, and it runs before the EventBus
                        // post for the same fix.
                        if (onLocationListener != null && location.getErrorCode() == 0) {
                            onLocationListener.onLocationClick(location);
                        }
                        if (location.getErrorCode() == 0) {
                            EventBus.getDefault().post(location);
                        } else {
                            EventBus.getDefault().post(new LocateFailureEvent(location.getErrorCode()));
                        }
                        if(SUBMIT_GPS && location.getErrorCode() == 0){
                            DriverSubmitGps.getInstance().submitUserGps(location.getLatitude(),location.getLongitude(),location.getTime());
                        }
                    }
                }
            };
        }
    }

    public void setSubmitGpsStatus(boolean submitGps) {
        SUBMIT_GPS = submitGps;
    }

    private AMapLocationClient mLocationManager;
    private AMapLocationListener mLocationListener;

    /**
     * 开始定位
     *
     * @param timeStap
     */
    public void startLocation(long timeStap) {
        // Stops any running request first, so the new interval replaces the old one instead of
        // adding to it.
        mLocationManager.stopLocation();
        requestLocation(timeStap);
    }

    /**
     * 停止定位
     */
    public synchronized void stopLoaction() {
        if (mLocationManager != null)
            mLocationManager.stopLocation();
    }


    /**
     * 定位
     */
    protected void requestLocation(long timeStap) {
        // A fresh option is built on every call. The interval is in milliseconds, so 2000 gives a
        // fix every two seconds, in high-accuracy mode.
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setInterval(timeStap);
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Listener and option are set before startLocation so the first fix already uses them.
        mLocationManager.setLocationListener(mLocationListener);
        mLocationManager.setLocationOption(mLocationOption);
        mLocationManager.startLocation();
    }

    private OnLicationListener onLocationListener;

    public void setOnLocationListener(OnLicationListener onLocationListener) {
        this.onLocationListener = onLocationListener;
    }

    public interface OnLicationListener {
        void onLocationClick(AMapLocation location);
    }
}
