package raltalix.beans.callbackbeans.hera.charterbus;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 内容摘要：   司机确认包车到达目的地接口返回结果javabean<br/>
 */
public class DriverConfirmDestinationCBBean extends CallbackBeanBase {
}
