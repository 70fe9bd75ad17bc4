/*
 * Maps one page of charter or long-distance orders. page holds the page number and the list of
 * DriverQueryCharterOrderListCBBean entries. page is null until it is filled.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

import java.util.List;

/**
 * 司机查询包车|长途订单
 */
public class DriverQueryCharterOrderCBBean extends CallbackBeanBase {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private int pageNumber;
        private List<DriverQueryCharterOrderListCBBean> list;

        public int getPageNumber() {
            return pageNumber;
        }

        public List<DriverQueryCharterOrderListCBBean> getList() {
            return list;
        }
    }
}
