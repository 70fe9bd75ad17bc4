package raltalix.beans.callbackbeans.poseidon;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 上报系统信息
 */
public class ReportedUserSysTypeCBBean extends CallbackBeanBase{

}
