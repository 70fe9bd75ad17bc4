package raltalix.beans.callbackbeans.hera.driverinfo;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 内容摘要： 司机手动确认使用或停用车辆 javabean<br/>
 */
public class DriverSelectUseCarCBBean extends CallbackBeanBase  {
}
