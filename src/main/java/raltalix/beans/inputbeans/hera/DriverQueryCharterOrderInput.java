/*
 * Holds the request for a driver's paged charter or long-distance orders. It carries the order
 * type, page number and page size as strings, each with a getter and setter. The callback has only
 * a setter here, typed to DriverQueryCharterOrderCBBean.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.DriverQueryCharterOrderCBBean;

/**
 * 司机查询包车|长途订单
 */
public class DriverQueryCharterOrderInput extends InputBeanBase {
    /**
     * The order type is a string, and this class does not restrict its values.
     */
    private String orderType;
    private String pageNumber;
    private String pageSize;
    private ModulesCallback<DriverQueryCharterOrderCBBean> callBack;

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

    public void setCallBack(ModulesCallback<DriverQueryCharterOrderCBBean> callBack) {
        this.callBack = callBack;
    }
}
