package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

import java.util.List;

/**
 * 车主消息列表
 */
public class DriverQueryPushInfoCBBean extends CallbackBeanBase {
    /**
     * Starts non-null: on a transport error Hera puts the cached rows into a fresh bean's page.
     */
    private PageBean page = new PageBean();

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private int pageNumber;
        private List<DriverQueryMessageListCBBean> list;

        public int getPageNumber() {
            return pageNumber;
        }

        public List<DriverQueryMessageListCBBean> getList() {
            return list;
        }

        public void setList(List<DriverQueryMessageListCBBean> list) {
            this.list = list;
        }
    }
}
