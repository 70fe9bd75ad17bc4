/*
 * Adds one list of ListDriverCharterOrderListCBBean to what CallbackBeanBase provides; the list is
 * null until set, and the setter keeps the caller's list reference rather than a copy.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

import raltalix.beans.callbackbeans.hera.charterbus.ListDriverCharterOrderListCBBean;

import java.util.List;

public class GetAllDBCharterBusCBBean extends CallbackBeanBase {

    private List<ListDriverCharterOrderListCBBean> listCBBeen;

    public List<ListDriverCharterOrderListCBBean> getListCBBeen() {
        return listCBBeen;
    }

    public void setListCBBeen(List<ListDriverCharterOrderListCBBean> listCBBeen) {
        this.listCBBeen = listCBBeen;
    }
}
