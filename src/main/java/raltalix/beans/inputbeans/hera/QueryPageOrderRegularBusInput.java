/*
 * Describes one page of an order listing by page number and page size, plus a callback typed to
 * QueryPageOrderRegularBusCBBean that receives the page; the values are set and read through
 * matching accessors.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.QueryPageOrderRegularBusCBBean;

/**
 * 分页查询订单
 */
public class QueryPageOrderRegularBusInput extends InputBeanBase {
    /**
     * Page number and page size are Strings, so a caller passes, for example, "1" and "20" as
     * text, and no range or numeric format is checked here.
     */
    private String pageNumber;
    private String pageSize;
    private ModulesCallback<QueryPageOrderRegularBusCBBean> callback;

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public ModulesCallback<QueryPageOrderRegularBusCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<QueryPageOrderRegularBusCBBean> callback) {
        this.callback = callback;
    }
}
