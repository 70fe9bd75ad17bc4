/*
 * Relative endpoint paths for the Poseidon account service, plus a numeric success code. No path
 * has a leading slash. Most start with api1_1/ or cloud/, the client download uses file/, and the
 * QR-code lookup has no prefix. Only the user-activity path ends with a slash, so anything
 * appended to it follows the slash directly.
 */
package raltalix.poseidon;

/**
 * Every field here is final, unlike the officialbus path constant, so none of these values can be
 * reassigned at run time.
 */
public class Constant {
    /**
     * As a static final int initialised with a constant, this value 0 is inlined into any class
     * that uses it.
     */
    public static final int REQUEST_SUCCESS_CODE = 0;
    /**
     * 根据手机号获取验证码
     */
    public static final String GET_VALIDATE_CODE = "api1_1/get_validate_code";

    /**
     * 登录手机/密码
     */
    public static final String LOGIN_PHONE = "cloud/login_phone";

    /**
     * 根据验证码登录
     */
    public static final String LOGIN_BY_CODE = "api1_1/login_by_code";

    /**
     * 用户注销
     */
    public static final String LOGOUT = "api1_1/logout";

    /**
     * 更新密码
     */
    public static final String UPDATE_PWD = "api1_1/update_pwd";

    /**
     * 重置密码
     */
    public static final String RESET_PWD = "api1_1/reset_pwd";

    /**
     * 验证手机是否注册
     */
    public static final String CHECK_REGISTER_PHONE = "cloud/check_register_phone";

    /**
     * 激活用户
     */
    public static final String USER_ACTIVE = "api1_1/user_active";

    /**
     * 注册手机
     */
    public static final String REGISTER_PHONE = "cloud/register_phone";

    /**
     * 上报移动端的系统类型
     */
    public static final String REPORTED_USER_SYS_TYPE = "api1_1/reported_user_sys_type";

    /**
     * 启动页图片
     */
    public static final String GET_CLIENT_START_PAGE = "api1_1/get_client_start_page";

    /**
     * 客户端是否有更新
     */
    public static final String GET_CLIENT_UPGRADE = "api1_1/get_client_upgrade";

    /**
     * 更新登录用户基础信息
     */
    public static final String UPDATE_USER_BASE_INFO  = "api1_1/update_user_base_info";

    /**
     *更新用户昵称
     */
    public static final String UPDATE_USER_NICKNAME = "api1_1/update_user_nickname";

    /**
     *根据token获取用户基础信息
     */
    public static final String QUERY_USER_BASE_INFO = "api1_1/query_user_base_info";


    /**
     *根据uuid获取二维码
     */
    public static final String FIND_QR_CODE_INFO = "findQrCodeInfo";

    /**
     *用户活跃度上报
     */
    public static final String REPORTED_APP_USER_USE = "cloud/reported_app_user_use/";

    /**
     * 用户是否激活
     */
    public static final String USER_IS_ACTIVE  = "cloud/user_is_active";


    /**
     * 下载乘客端
     */
    public static final String DOWNLOAD_CLIENT = "file/download_client";

    /**
     * 判断是否登陆
     */
    public static final String IS_LOGIN = "api1_1/is_login";

}
