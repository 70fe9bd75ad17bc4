// Stand-in for AMap's location option: the fix interval and mode.
package com.amap.api.location;

public class AMapLocationClientOption {

    /**
     * This stub has only Hight_Accuracy; the library's enum also has Battery_Saving and
     * Device_Sensors.
     */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private long interval = 2000;
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }
}
