/*
 * Holds the request for a news item's details. It carries only the item id and a ModulesCallback
 * typed to QueryTccNewByIdCBBean.
 */
package raltalix.beans.inputbeans.hades;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hades.QueryTccNewByIdCBBean;

/**
 * 查询新闻详情
 */
public class QueryTccNewByIdInput extends InputBeanBase {
    private String id;
    private ModulesCallback<QueryTccNewByIdCBBean> callBack;

    public String getId() {
        return id;
    }

    public ModulesCallback<QueryTccNewByIdCBBean> getCallBack() {
        return callBack;
    }
}
