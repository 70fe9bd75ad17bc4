/*
 * Carries roadId, direction and adcode for a route detail query, plus a callback typed to
 * QueryRegularBusRoadInfoCBBean that receives the route information; each value has a setter and a
 * getter that store and return it unchanged.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.QueryRegularBusRoadInfoCBBean;

/**
 * 查询线路详细信息
 */
public class QueryRegularBusRoadInfoInput extends InputBeanBase {
    private String roadId;
    /**
     * Kept as a String, so the allowed direction values are decided by whoever sets and reads it,
     * not by this class.
     */
    private String direction;
    private String adcode;
    private ModulesCallback<QueryRegularBusRoadInfoCBBean> callback;

    public String getRoadId() {
        return roadId;
    }

    public void setRoadId(String roadId) {
        this.roadId = roadId;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public ModulesCallback<QueryRegularBusRoadInfoCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<QueryRegularBusRoadInfoCBBean> callback) {
        this.callback = callback;
    }
}
