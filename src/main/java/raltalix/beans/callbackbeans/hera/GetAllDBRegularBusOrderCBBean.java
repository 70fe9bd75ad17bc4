/*
 * Holds a list of UserQueryFreeRideListCBBean items in a CallbackBeanBase subclass. The list is
 * set and read back whole, with nothing checked or copied.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

import java.util.List;

public class GetAllDBRegularBusOrderCBBean extends CallbackBeanBase {
    /**
     * The field stays null until setListCBBeen runs, so callers must check for null before
     * iterating.
     */
    private List<UserQueryFreeRideListCBBean> listCBBeen;

    public List<UserQueryFreeRideListCBBean> getListCBBeen() {
        return listCBBeen;
    }

    public void setListCBBeen(List<UserQueryFreeRideListCBBean> listCBBeen) {
        this.listCBBeen = listCBBeen;
    }
}
