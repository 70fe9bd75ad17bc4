/*
 * Holds a page number, a page size and an orderType for a paged user order query, with a callback
 * typed to UserQueryFreeRidePageCBBean that receives the page, all exposed through getters.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.UserQueryFreeRidePageCBBean;

/**
 * 分页用户查询商旅订单,包车以及长途
 */
public class UserQueryFreeRidePageInput extends InputBeanBase {
    private String pageNumber;
    private String pageSize;
    /**
     * A String selector; which order kinds it picks is decided where it is read.
     */
    private String orderType;
    private ModulesCallback<UserQueryFreeRidePageCBBean> callBack;

    public String getPageNumber() {
        return pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getOrderType() {
        return orderType;
    }

    public ModulesCallback<UserQueryFreeRidePageCBBean> getCallBack() {
        return callBack;
    }
}
