/*
 * Adds one list of DriverQueryMessageListCBBean entries to CallbackBeanBase; the list is null
 * until setList runs, and getList returns it uncopied.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

import java.util.List;

public class UpdateDriverPushWarnInfoCBBean extends CallbackBeanBase {

    private List<DriverQueryMessageListCBBean> list;

    public List<DriverQueryMessageListCBBean> getList() {
        return list;
    }

    public void setList(List<DriverQueryMessageListCBBean> list) {
        this.list = list;
    }

}
