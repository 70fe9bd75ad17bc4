/*
 * Contract for the Poseidon account operations: code and password login, login checks, logout,
 * password update, reset and recovery, phone-registration and activation checks, driver
 * registration, reporting of system type and activity, the start-page image, the upgrade check,
 * profile and nickname updates, the user-info query, QR-code lookup and client download. Each
 * method returns void and takes one input bean, except downloadClient, which takes none, so no
 * result comes back as a return value.
 */
package raltalix.poseidon;

import raltalix.beans.inputbeans.poseidon.CheckRegisterPhoneInput;
import raltalix.beans.inputbeans.poseidon.ClientUpgradeInput;
import raltalix.beans.inputbeans.poseidon.FindPasswordWithPhoneInput;
import raltalix.beans.inputbeans.poseidon.FindQrCodeInfoInput;
import raltalix.beans.inputbeans.poseidon.GetClientStartPageInput;
import raltalix.beans.inputbeans.poseidon.GetValidateCodeInput;
import raltalix.beans.inputbeans.poseidon.IsLoginInput;
import raltalix.beans.inputbeans.poseidon.LoginByCodeInput;
import raltalix.beans.inputbeans.poseidon.LoginPhonePwdInput;
import raltalix.beans.inputbeans.poseidon.LogoutInput;
import raltalix.beans.inputbeans.poseidon.QueryUserBaseInfoInput;
import raltalix.beans.inputbeans.poseidon.RegisterDrivierPhoneInput;
import raltalix.beans.inputbeans.poseidon.ReportedAppUserUseInput;
import raltalix.beans.inputbeans.poseidon.ReportedUserSysTypeInput;
import raltalix.beans.inputbeans.poseidon.ResetPwdInput;
import raltalix.beans.inputbeans.poseidon.UpdateBaseInfoInput;
import raltalix.beans.inputbeans.poseidon.UpdatePwdInput;
import raltalix.beans.inputbeans.poseidon.UpdateUserNicknameInput;

/**
 * userIsActive takes CheckRegisterPhoneInput, the same bean that checkRegisterPhone uses, so both
 * checks are built from one input type.
 */
public interface IPoseidon {


    /**
     * 手机验证码登录（poseidon）
     */
    void loginByCode(LoginByCodeInput input);


    /**
     * 请求验证码
     */
    void getValidateCode(GetValidateCodeInput input);

    /**
     * 判断用户是否登录
     */
    void isLogin(IsLoginInput input);

    /**
     * poseidon 手机密码登录
     */
    void loginPhonePwd(LoginPhonePwdInput input);

    /**
     *登出
     */
    void logout(LogoutInput input);

    /**
     *更新密码
     */
    void updatePwd(UpdatePwdInput input);

    /**
     *重置密码
     */
    void resetPwd(ResetPwdInput input);


    /**
     * 判断手机号是否注册
     */
    void checkRegisterPhone(CheckRegisterPhoneInput input);

    /**
     * 判断用户是否激活
     */
    void userIsActive(CheckRegisterPhoneInput input);

    /**
     * 注册驾驶员
     */
    void registerDrivierPhone(RegisterDrivierPhoneInput input);

    /**
     * 上报系统类型
     */
    void reportedUserSysType(ReportedUserSysTypeInput input);

    /**
     * 获取客户端启动图片
     */
    void getClientStartPage(GetClientStartPageInput input);

    /**
     * 获取客户端是否有更新
     */
    void clientUpgrade(ClientUpgradeInput input);

    /**
     * 更新用户基本信息
     */
    void updataBaseInfo(UpdateBaseInfoInput input);

    /**
     *根据uuid获取二维码，
     */
    void findQrCodeInfo(FindQrCodeInfoInput input);

    /**
     * 用户更新昵称
     */
    void updateUserNickname(UpdateUserNicknameInput input);

    /**
     * 查询用户基本信息
     */
    void queryUserBaseInfo(QueryUserBaseInfoInput input);

    /**
     * 上报乘客账号活跃情况
     */
    void reportedAppUserUse(ReportedAppUserUseInput input);

    /**
     * 下载apk
     */
    void downloadClient();

    /**
     * 找回密码
     */
    void findPasswordWithPhone(FindPasswordWithPhoneInput input);
}
