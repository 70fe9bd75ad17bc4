/*
 * Describes a trip by its start and end coordinates plus an adcode, and carries a callback typed
 * to QueryRegularBusRoadCBBean for the result. Every value is set through a setter after the
 * implicit constructor, so each stays null until assigned.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.QueryRegularBusRoadCBBean;

public class QueryRegularBusRoadInput extends InputBeanBase {
    /**
     * Coordinates are held as text, and the setters store them as given, with no parsing, format
     * or range check. Longitude and latitude sit in separate fields, so each pair must be set
     * field by field.
     */
    private String startAddLon;
    private String startAddLat;
    private String endAddLon;
    private String endAddLat;
    /**
     * Kept as a String, like the adcode in the driver query inputs.
     */
    private String adcode;
    private ModulesCallback<QueryRegularBusRoadCBBean> callback;

    public String getStartAddLon() {
        return startAddLon;
    }

    public void setStartAddLon(String startAddLon) {
        this.startAddLon = startAddLon;
    }

    public String getStartAddLat() {
        return startAddLat;
    }

    public void setStartAddLat(String startAddLat) {
        this.startAddLat = startAddLat;
    }

    public String getEndAddLon() {
        return endAddLon;
    }

    public void setEndAddLon(String endAddLon) {
        this.endAddLon = endAddLon;
    }

    public String getEndAddLat() {
        return endAddLat;
    }

    public void setEndAddLat(String endAddLat) {
        this.endAddLat = endAddLat;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public ModulesCallback<QueryRegularBusRoadCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<QueryRegularBusRoadCBBean> callback) {
        this.callback = callback;
    }
}
