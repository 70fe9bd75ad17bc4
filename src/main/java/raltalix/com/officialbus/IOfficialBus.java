/*
 * Declares the driver-login check that OfficalBus implements asynchronously, reporting the result
 * through the input's callback.
 */
package raltalix.com.officialbus;

import raltalix.beans.inputbeans.officialBus.ValidateDriverLoginInput;

public interface IOfficialBus {

    /**
     * 校验驾驶员登录
     */
    void validateDriverLogin(ValidateDriverLoginInput input);
}
