/*
 * Holds one user position report, longitude, latitude and a time as strings, with a callback typed
 * on UpdateUserGpsCBBean, readable only through getters.
 */
package raltalix.beans.inputbeans.minos;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.minos.UpdateUserGpsCBBean;

/**
 * 上传用户位置
 */
public class UpdateUserGpsInput extends InputBeanBase {
    /**
     * Coordinates stay as text, so their precision is kept exactly as written.
     */
    private String longitude;
    private String latitude;
    private String time;
    private ModulesCallback<UpdateUserGpsCBBean> callBack;

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getTime() {
        return time;
    }

    public ModulesCallback<UpdateUserGpsCBBean> getCallBack() {
        return callBack;
    }
}
