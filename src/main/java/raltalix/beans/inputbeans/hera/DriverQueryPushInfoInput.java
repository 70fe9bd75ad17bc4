/*
 * Holds the request for an owner's paged message list. It carries the order type, page number and
 * page size as strings. All four fields have setters, so callers can reuse one instance for the
 * next page by changing only the page number.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.DriverQueryPushInfoCBBean;

/**
 * 车主查询消息列表
 */
public class DriverQueryPushInfoInput extends InputBeanBase {
    /**
     * None of these three strings are validated, and any field left unset stays null.
     */
    private String orderType;
    private String pageNumber;
    private String pageSize;
    private ModulesCallback<DriverQueryPushInfoCBBean> callBack;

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

    public ModulesCallback<DriverQueryPushInfoCBBean> getCallBack() {
        return callBack;
    }

    public void setCallBack(ModulesCallback<DriverQueryPushInfoCBBean> callBack) {
        this.callBack = callBack;
    }
}
