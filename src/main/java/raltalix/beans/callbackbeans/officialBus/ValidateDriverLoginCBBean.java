/*
 * Holds the response of the official-car driver login check. Its only extra field, data, is a
 * plain string whose meaning depends on the rc result.
 */
package raltalix.beans.callbackbeans.officialBus;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 公务车司机登录校验：rc 10038 司机被停用，data 为客服电话
 */
public class ValidateDriverLoginCBBean extends CallbackBeanBase {
    private String data;

    public String getData() {
        return data;
    }
}
