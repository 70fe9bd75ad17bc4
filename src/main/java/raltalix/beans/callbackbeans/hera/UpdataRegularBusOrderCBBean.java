/*
 * Adds one list of QueryPageOrderRegularBusRmCBBean entries to CallbackBeanBase; the list is null
 * until setList runs, and getList returns it uncopied.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

import java.util.List;

public class UpdataRegularBusOrderCBBean extends CallbackBeanBase {

    private List<QueryPageOrderRegularBusRmCBBean> list;

    public List<QueryPageOrderRegularBusRmCBBean> getList() {
        return list;
    }

    public void setList(List<QueryPageOrderRegularBusRmCBBean> list) {
        this.list = list;
    }

}
