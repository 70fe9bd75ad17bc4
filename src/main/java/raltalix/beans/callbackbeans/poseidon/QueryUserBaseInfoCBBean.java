package raltalix.beans.callbackbeans.poseidon;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 用户基本信息，只有 rc/rmsg
 */
public class QueryUserBaseInfoCBBean extends CallbackBeanBase {
}
