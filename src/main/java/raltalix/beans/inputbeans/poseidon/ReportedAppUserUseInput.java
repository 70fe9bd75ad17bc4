/*
 * Collects the data for an app-usage report: client info text, an adcode, latitude and longitude,
 * and a callback typed to ReportedAppUserUseCBBean. No constructor is declared, so the implicit
 * no-arg one leaves every field null, and each value has to come through its setter.
 */
package raltalix.beans.inputbeans.poseidon;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.poseidon.ReportedAppUserUseCBBean;

public class ReportedAppUserUseInput extends InputBeanBase {
    private String clientInfo;
    private String adcode;
    private ModulesCallback<ReportedAppUserUseCBBean> callback;
    /**
     * Coordinates are kept as strings, so no numeric range or format is checked here, and
     * getLatitude and getLongitude return exactly the text that was set.
     */
    private String latitude;
    private String longitude;

    public String getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public ModulesCallback<ReportedAppUserUseCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<ReportedAppUserUseCBBean> callback) {
        this.callback = callback;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
