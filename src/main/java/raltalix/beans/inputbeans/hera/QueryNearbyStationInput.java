/*
 * Carries a lat and lon pair and a callback typed to QueryNearbyStationCBBean for a nearby station
 * lookup, all readable through getters.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.QueryNearbyStationCBBean;

/**
 * 查找附近站点信息
 */
public class QueryNearbyStationInput extends InputBeanBase {
    /**
     * Both coordinates are Strings, so no numeric range is enforced here.
     */
    private String lat;
    private String lon;
    private ModulesCallback<QueryNearbyStationCBBean> callBack;

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public ModulesCallback<QueryNearbyStationCBBean> getCallBack() {
        return callBack;
    }
}
