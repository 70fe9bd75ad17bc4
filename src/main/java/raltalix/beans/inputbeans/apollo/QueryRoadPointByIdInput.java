/*
 * Holds the request for a route's stops and track. It carries one route id and a ModulesCallback
 * typed to QueryRoadPointByIdCBBean, the matching response.
 */
package raltalix.beans.inputbeans.apollo;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.apollo.QueryRoadPointByIdCBBean;

/**
 * 查询线路的站点和轨迹
 */
public class QueryRoadPointByIdInput extends InputBeanBase {
    private String roadId;
    private ModulesCallback<QueryRoadPointByIdCBBean> callback;

    public String getRoadId() {
        return roadId;
    }

    public ModulesCallback<QueryRoadPointByIdCBBean> getCallback() {
        return callback;
    }
}
