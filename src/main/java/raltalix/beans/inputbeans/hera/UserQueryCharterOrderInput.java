/*
 * Holds a page number, a page size and an orderType selector for a user order listing, with a raw
 * callback, all exposed through getters.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

/**
 * 用户包车|长途订单查询
 */
public class UserQueryCharterOrderInput extends InputBeanBase {
    private String pageNumber;
    private String pageSize;
    private String orderType;
    /**
     * Uses the raw ModulesCallback type, so the result bean type is not fixed at compile time.
     */
    private ModulesCallback callBack;

    public String getPageNumber() {
        return pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getOrderType() {
        return orderType;
    }

    public ModulesCallback getCallBack() {
        return callBack;
    }
}
