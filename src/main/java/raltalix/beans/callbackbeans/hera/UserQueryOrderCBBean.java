package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

import java.util.List;

/**
 * 的士订单列表
 */
public class UserQueryOrderCBBean extends CallbackBeanBase {
    /**
     * Starts non-null: on a transport error Hera puts the cached rows into a fresh bean's page.
     */
    private PageBean page = new PageBean();

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private int pageNumber;
        private List<UserQueryOrderListCBBean> list;

        public int getPageNumber() {
            return pageNumber;
        }

        public List<UserQueryOrderListCBBean> getList() {
            return list;
        }

        public void setList(List<UserQueryOrderListCBBean> list) {
            this.list = list;
        }
    }
}
