/*
 * Holds the driver-login validation path that OfficalBus appends to its base URL; the field is not
 * final, so any code can reassign it.
 */
package raltalix.com.officialbus;

public class Constant {

    /**
     * 校验驾驶员登录（官方巴士）
     */
    public static String VALIDATE_DRIVER_LOGIN = "official/v1/user/validateDriverLogin";
}
