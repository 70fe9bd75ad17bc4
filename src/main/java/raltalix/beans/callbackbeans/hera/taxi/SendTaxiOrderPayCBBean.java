package raltalix.beans.callbackbeans.hera.taxi;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 乘客去付款之后通知后台司机可以抢单
 */
public class SendTaxiOrderPayCBBean extends CallbackBeanBase {

}
