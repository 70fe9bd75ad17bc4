package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

import java.util.List;

/**
 * 分页用户查询商旅订单
 */
public class UserQueryFreeRidePageCBBean extends CallbackBeanBase {
    /**
     * Starts non-null: on a transport error Hera puts the cached rows into a fresh bean's page.
     */
    private PageBean page = new PageBean();

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private int pageNumber;
        private List<UserQueryFreeRideListCBBean> list;

        public int getPageNumber() {
            return pageNumber;
        }

        public List<UserQueryFreeRideListCBBean> getList() {
            return list;
        }

        public void setList(List<UserQueryFreeRideListCBBean> list) {
            this.list = list;
        }
    }
}
