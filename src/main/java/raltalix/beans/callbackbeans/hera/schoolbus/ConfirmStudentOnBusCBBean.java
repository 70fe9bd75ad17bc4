package raltalix.beans.callbackbeans.hera.schoolbus;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 刷卡成功后的确认信息
 */
public class ConfirmStudentOnBusCBBean extends CallbackBeanBase {

}
