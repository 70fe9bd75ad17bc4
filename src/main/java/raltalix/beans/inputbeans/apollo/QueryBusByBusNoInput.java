/*
 * Holds the request for a bus-position lookup by plate number. It carries the caller's
 * coordinates, the plate, the direction and the route id. It is paired with a ModulesCallback
 * typed to QueryBusByBusNoCBBean, the matching response bean.
 */
package raltalix.beans.inputbeans.apollo;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.apollo.QueryBusByBusNoCBBean;

/**
 * 根据车牌号查询公交位置
 */
public class QueryBusByBusNoInput extends InputBeanBase {
    /**
     * Coordinates are held as strings, so this class applies no numeric parsing or range check to
     * them.
     */
    private String longitude;
    private String latitude;
    private String busNo;
    private String direction;
    private String roadId;
    private ModulesCallback<QueryBusByBusNoCBBean> callBack;

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getBusNo() {
        return busNo;
    }

    public String getDirection() {
        return direction;
    }

    public String getRoadId() {
        return roadId;
    }

    public ModulesCallback<QueryBusByBusNoCBBean> getCallBack() {
        return callBack;
    }
}
