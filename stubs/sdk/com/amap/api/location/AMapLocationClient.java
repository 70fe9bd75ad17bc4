// Stand-in for AMap's location client (the GPS device and AMap's location service). While
// started it delivers a fix on the main looper at once and then every option interval. The fix
// is the location set by setLocation (a test), else the system properties amap.location.lat /
// amap.location.lon, else a default in Jinan; the properties amap.location.adcode, .citycode,
// .city, .province, .district, .poi, .address and .errorCode (default 0) fill in the rest.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static Double latitude, longitude;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (option.getInterval() > 0) {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(currentLocation());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    /** Test hook: the coordinates of every following fix. */
    public static void setLocation(double lat, double lon) {
        latitude = lat;
        longitude = lon;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stopLocation() {
        handler.removeCallbacks(tick);
    }

    static AMapLocation currentLocation() {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(latitude != null ? latitude : Double.parseDouble(System.getProperty("amap.location.lat", "36.661269")));
        location.setLongitude(longitude != null ? longitude : Double.parseDouble(System.getProperty("amap.location.lon", "117.206212")));
        location.setTime(System.currentTimeMillis());
        location.errorCode = Integer.getInteger("amap.location.errorCode", 0);
        location.locationType = 1;
        location.adCode = System.getProperty("amap.location.adcode", "370100");
        location.cityCode = System.getProperty("amap.location.citycode", "0531");
        location.city = System.getProperty("amap.location.city", "济南市");
        location.province = System.getProperty("amap.location.province", "山东省");
        location.district = System.getProperty("amap.location.district", "");
        location.poiName = System.getProperty("amap.location.poi", "");
        location.address = System.getProperty("amap.location.address", "山东省济南市");
        return location;
    }
}
