/*
 * Describes a paged order query by orderType, page number and page size, plus a callback typed to
 * UserQueryOrderCBBean that receives the results; each value is stored by its setter and returned
 * unchanged by its getter, and the callback pair is spelled getCallBack and setCallBack.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.UserQueryOrderCBBean;

/**
 * 查询的士订单信息
 */
public class UserQueryOrderInput extends InputBeanBase {
    private String orderType;
    /**
     * The paging values are Strings, so a caller passes, for example, "1" and "10", and nothing
     * here checks that they are numeric.
     */
    private String pageNumber;
    private String pageSize;
    private ModulesCallback<UserQueryOrderCBBean> callBack;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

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

    public ModulesCallback<UserQueryOrderCBBean> getCallBack() {
        return callBack;
    }

    public void setCallBack(ModulesCallback<UserQueryOrderCBBean> callBack) {
        this.callBack = callBack;
    }
}
