/*
 * Holds the response of a web-page lookup by application type. The only payload is the page
 * address, reached through getRm().getAppUrl(); getRm() can return null, so check it first.
 */
package raltalix.beans.callbackbeans.hera.smalllogistics;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 根据应用类型获取网页信息
 */
public class FindAppWebPageCBBean extends CallbackBeanBase {
    private RmBean rm;

    public RmBean getRm() {
        return rm;
    }

    public static class RmBean {
        private String appUrl;

        public String getAppUrl() {
            return appUrl;
        }
    }
}
