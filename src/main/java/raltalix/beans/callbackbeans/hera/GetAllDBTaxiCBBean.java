/*
 * Wraps a list of UserQueryOrderListCBBean items in a CallbackBeanBase subclass, replaced or read
 * as a whole.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

import java.util.ArrayList;
import java.util.List;

public class GetAllDBTaxiCBBean extends CallbackBeanBase {
    /**
     * The field starts as an empty ArrayList, so getList returns a usable list unless setList has
     * been passed null.
     */
    private List<UserQueryOrderListCBBean> list = new ArrayList<>();

    public List<UserQueryOrderListCBBean> getList() {
        return list;
    }

    public void setList(List<UserQueryOrderListCBBean> list) {
        this.list = list;
    }
}
