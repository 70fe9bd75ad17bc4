/*
 * Wraps one page of charter or long-distance orders, each a ListDriverCharterOrderListCBBean.
 */
package raltalix.beans.callbackbeans.hera.charterbus;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

import java.util.List;

/**
 * 包车、长途分页
 */
public class ListDriverCharterOrderCBBean extends CallbackBeanBase {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    /**
     * The page and its list can both be replaced through these setters.
     */
    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class PageBean {
        private int pageNumber;
        private List<ListDriverCharterOrderListCBBean> list;

        public int getPageNumber() {
            return pageNumber;
        }

        public List<ListDriverCharterOrderListCBBean> getList() {
            return list;
        }

        public void setList(List<ListDriverCharterOrderListCBBean> list) {
            this.list = list;
        }
    }
}
