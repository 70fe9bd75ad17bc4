/*
 * Holds roadId, direction, adcode and onOrderNo for an arrival-time prediction query, with a
 * callback typed to QueryRegularBusPredictCBBean, all exposed through getters.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.QueryRegularBusPredictCBBean;

/**
 * 查询预测到站时间
 */
public class QueryRegularBusPredictInput extends InputBeanBase {
    /**
     * Matches the position query input's roadId, direction, adcode and onOrderNo fields, but has
     * no needAll or busNo.
     */
    private String roadId;
    private String direction;
    private String adcode;
    private String onOrderNo;
    private ModulesCallback<QueryRegularBusPredictCBBean> callback;

    public String getRoadId() {
        return roadId;
    }

    public String getDirection() {
        return direction;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getOnOrderNo() {
        return onOrderNo;
    }

    public ModulesCallback<QueryRegularBusPredictCBBean> getCallback() {
        return callback;
    }
}
