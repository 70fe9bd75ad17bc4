/*
 * Holds the request for a paged news list. It is paired with a ModulesCallback typed to
 * QueryTccNewsCBBean.
 */
package raltalix.beans.inputbeans.hades;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hades.QueryTccNewsCBBean;

/**
 * 分页查询新闻
 */
public class QueryTccNewsInput extends InputBeanBase {
    /**
     * The page number and page size are strings, so this class does not check that they are
     * positive integers.
     */
    private String pageNumber;
    private String pageSize;
    private ModulesCallback<QueryTccNewsCBBean> callBack;

    public String getPageNumber() {
        return pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public ModulesCallback<QueryTccNewsCBBean> getCallBack() {
        return callBack;
    }
}
