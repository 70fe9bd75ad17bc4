/*
 * Collects the parameters of a vehicle position query (roadId, direction, adcode, needAll, busNo
 * and onOrderNo) together with a callback typed to QueryRegularBusPositionCBBean; each value is
 * set through its own setter and read back unchanged through the matching getter.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.QueryRegularBusPositionCBBean;

/**
 * 查询车辆位置
 */
public class QueryRegularBusPositionInput extends InputBeanBase {
    private String roadId;
    /**
     * All six parameters are Strings, so direction and needAll carry whatever text the caller sets
     * rather than an enum or a boolean.
     */
    private String direction;
    private String adcode;
    private String needAll;
    private String busNo;
    private String onOrderNo;
    /**
     * Stays null until setCallback is called; this class does not invoke it, it only stores it for
     * the code that handles the response.
     */
    private ModulesCallback<QueryRegularBusPositionCBBean> callback;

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

    public String getNeedAll() {
        return needAll;
    }

    public void setNeedAll(String needAll) {
        this.needAll = needAll;
    }

    public String getBusNo() {
        return busNo;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public String getOnOrderNo() {
        return onOrderNo;
    }

    public void setOnOrderNo(String onOrderNo) {
        this.onOrderNo = onOrderNo;
    }

    public ModulesCallback<QueryRegularBusPositionCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<QueryRegularBusPositionCBBean> callback) {
        this.callback = callback;
    }
}
