/*
 * Wraps one page of regular-bus orders, each entry a QueryPageOrderRegularBusRmCBBean.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

import java.util.List;

/**
 * 分页查询班车订单
 */
public class QueryPageOrderRegularBusCBBean extends CallbackBeanBase {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    /**
     * Both setters let a caller swap in a different page or list, for example one rebuilt locally.
     */
    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class PageBean {
        private int pageNumber;
        private List<QueryPageOrderRegularBusRmCBBean> list;

        public int getPageNumber() {
            return pageNumber;
        }

        public List<QueryPageOrderRegularBusRmCBBean> getList() {
            return list;
        }

        public void setList(List<QueryPageOrderRegularBusRmCBBean> list) {
            this.list = list;
        }
    }
}
