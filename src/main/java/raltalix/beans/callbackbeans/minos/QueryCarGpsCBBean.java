package raltalix.beans.callbackbeans.minos;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 根据车牌号查询车辆位置
 */
public class QueryCarGpsCBBean extends CallbackBeanBase {

}
