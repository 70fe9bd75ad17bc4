/*
 * Bundles a page number, a page size and a callback typed to PageCustBalanceDetailCBBean; the
 * constructor sets all three and there are no setters, so one instance describes exactly one page
 * request.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.PageCustBalanceDetailCBBean;

/**
 * 分页查询余额明细
 */
public class PageCustBalanceDetailInput extends InputBeanBase {
    /**
     * Plain int, so page values are not checked here; zero or negative numbers pass through
     * unchanged.
     */
    private int pageNumber;
    private int pageSize;
    private ModulesCallback<PageCustBalanceDetailCBBean> callback;

    public PageCustBalanceDetailInput(int pageNumber, int pageSize, ModulesCallback<PageCustBalanceDetailCBBean> callback) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ModulesCallback<PageCustBalanceDetailCBBean> getCallback() {
        return callback;
    }
}
