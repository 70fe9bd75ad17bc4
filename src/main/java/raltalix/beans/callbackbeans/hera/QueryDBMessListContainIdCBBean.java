/*
 * Holds a single flag on top of CallbackBeanBase, exposed through accessors named for the property
 * showRedDot.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

public class QueryDBMessListContainIdCBBean extends CallbackBeanBase {

    /**
     * The field defaults to false, so the flag reads false until setShowRedDot(true) is called.
     */
    private boolean isShowRedDot;

    public boolean isShowRedDot() {
        return isShowRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        isShowRedDot = showRedDot;
    }
}
