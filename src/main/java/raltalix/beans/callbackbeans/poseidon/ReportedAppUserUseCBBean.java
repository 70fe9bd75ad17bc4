package raltalix.beans.callbackbeans.poseidon;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 上报登录用户上线信息
 */
public class ReportedAppUserUseCBBean extends CallbackBeanBase {

}
