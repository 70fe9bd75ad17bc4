/*
 * Holds one vehicle position report, longitude, latitude and a time, all as strings, with a
 * callback typed on UpdateCarGpsCBBean; each field has a getter and setter.
 */
package raltalix.beans.inputbeans.minos;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.minos.UpdateCarGpsCBBean;

/**
 * 上传车辆位置
 */
public class UpdateCarGpsInput extends InputBeanBase {
    private String longitude;
    private String latitude;
    /**
     * The time is kept as text, so its format is whatever the caller writes, and nothing here
     * parses it or checks it against the coordinates.
     */
    private String time;
    private ModulesCallback<UpdateCarGpsCBBean> callBack;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ModulesCallback<UpdateCarGpsCBBean> getCallBack() {
        return callBack;
    }

    public void setCallBack(ModulesCallback<UpdateCarGpsCBBean> callBack) {
        this.callBack = callBack;
    }
}
