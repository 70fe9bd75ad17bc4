/*
 * Describes one page of a driver's order listing by page number and page size, with a callback
 * typed to ListDriverCharterOrderCBBean that receives the page; the values are stored by setters
 * and returned unchanged by getters.
 */
package raltalix.beans.inputbeans.hera.charterbus;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.charterbus.ListDriverCharterOrderCBBean;

/**
 * 包车、长途分页
 */
public class ListDriverCharterOrderInput extends InputBeanBase {
    /**
     * Strings rather than ints, so values like "1" and "20" travel as text with no range check.
     */
    private String pageNumber;
    private String pageSize;
    private ModulesCallback<ListDriverCharterOrderCBBean> callback;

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

    public ModulesCallback<ListDriverCharterOrderCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<ListDriverCharterOrderCBBean> callback) {
        this.callback = callback;
    }
}
