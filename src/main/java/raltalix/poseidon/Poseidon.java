/*
 * Wraps the HTTP endpoints of a user-account service (code and password login, logout,
 * verification codes, password changes, profile data, upgrade and start-page lookups, usage
 * reports, QR-code info) behind IPoseidon. Most public methods copy fields from the caller's input
 * bean and from the shared appBase (app id, token, user id, device token, city id) into a
 * parameter map, pick a path under baseUrl, and hand both to executeGet. executeGet runs the
 * request on an IO thread and delivers the parsed bean to a ModulesCallback on the main thread.
 * init must run first because it sets eros and baseUrl. The login methods write token, user id and
 * login state into appBase, and logout resets the state, so later requests read what those calls
 * stored.
 */
package raltalix.poseidon;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;
import com.raltalix.energyfly.core.Base.ModuleBase;
import com.raltalix.energyfly.core.Utils.Encrypts;
import com.raltalix.energyfly.core.callback.ModulesCallback;
import com.raltalix.energyfly.core.enums.Environment;
import com.raltalix.energyfly.core.enums.State;
import com.raltalix.energyfly.core.eros.Eros;
import com.raltalix.energyfly.core.eros.Exception.ResponseError;
import com.raltalix.energyfly.core.eros.Utils.JsonUtils;
import com.raltalix.energyfly.core.eros.ZCallback;
import com.raltalix.energyfly.core.eros.base.BaseObserver;

import raltalix.beans.callbackbeans.poseidon.IsLoginCBBean;
import raltalix.beans.callbackbeans.poseidon.LoginByCodeCBBean;
import raltalix.beans.callbackbeans.poseidon.LoginCBBean;
import raltalix.beans.callbackbeans.poseidon.LoginPhonePwdCBBean;
import raltalix.beans.callbackbeans.poseidon.LogoutCBBean;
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

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class Poseidon extends ModuleBase implements IPoseidon {

    /**
     * HTTP client taken from appBase in init; it stays null until then, so any request method
     * called earlier dereferences null.
     */
    private Eros eros;
    /**
     * Root that every endpoint path is appended to with no separator, so it must end with a slash,
     * as every non-empty value from UrlConfig does.
     */
    private String baseUrl;

    /**
     * Reads the client and the environment-specific root from appBase; call it once before any
     * request method.
     */
    @Override
    public void init() {
        eros = appBase.getEros();
        baseUrl = UrlConfig.getBaseUrl(appBase.getEnvironment());
    }

    private String getUrl(String path) {
        return baseUrl + path;
    }

    /**
     * Appends one extra path segment, e.g. path "api1_1/update_pwd" and city id 12 give baseUrl +
     * "api1_1/update_pwd/12".
     */
    private String getUrlWithPath(String path, String pathWithValue) {
        return baseUrl + path + "/" + pathWithValue;
    }

    /**
     * QR-code endpoints sit under their own fixed prefix rather than the api1_1 or cloud trees
     * used elsewhere.
     */
    private String getPayQrCodeUrl(String path){
        return baseUrl + "poseidon/v1/qrcode/" + path;
    }

    /**
     * Runs a GET and passes every parsed bean to callback.onSuccess without looking at rc, so a
     * server-side failure with a well-formed body arrives as a success and callers must check rc
     * themselves, as loginByCode does. The map is handed to eros unchanged; building the query
     * string is left to eros.
     */
    private <T extends CallbackBeanBase> void executeGet(String url, Map<String, Object> paramHouse, ModulesCallback<T> callback) {
        // Outside PRODUCT the parameters are logged as a query-like string: {appId=7, code=1234}
        // gives "url?appId=7&code=1234&", with a trailing '&' and key order set by the HashMap.
        if(!appBase.getEnvironment().equals(Environment.PRODUCT)){
            String baocunneirong = "";
            for(Map.Entry<String, Object> entry : paramHouse.entrySet()){
                baocunneirong += entry.getKey()+"="+entry.getValue()+"&";
            }
            Log.i("poseidon发送：", url+"?"+baocunneirong);
        }
        // The blocking call runs on the IO scheduler and the result is observed on the Android
        // main thread, so callbacks may touch UI; the returned disposable is not kept.
        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<T> e) throws Exception {
                // Blocks until the body is read; the JSON is then parsed into the bean class the
                // callback declared in its constructor.
                String json = eros.executExecuteGet(url,paramHouse);
                if(!appBase.getEnvironment().equals(Environment.PRODUCT)){
                    Log.i("poseidon返回：", json);
                }
                T bean =  JsonUtils.fromJson(json,callback.getModelType());
                e.onNext(bean);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>() {
                    // BaseObserver reports failures as a ResponseError, whose code and message go
                    // straight to the caller.
                    @Override
                    public void onError(ResponseError e) {
                        callback.onError(e.Code(), e.Message());
                    }

                    @Override
                    public void onNext(@NonNull T base) {
                        callback.onSuccess(base);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }
                });
    }


    /**
     * Same threading as executeGet but posts, and it filters on rc: only rc 0 reaches onSuccess,
     * while any other rc goes to onError with the bean's rc and rmsg, e.g. rc 1010002 becomes
     * onError(1010002, rmsg). Results and errors are logged in every environment.
     */
    private <T extends CallbackBeanBase> void executePost(String url, Map<String, Object> params, ModulesCallback<T> callback) {
        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<T> e) throws Exception {
                String json = eros.executeExecutePost(url, params);
                T bean =  JsonUtils.fromJson(json,callback.getModelType());
                e.onNext(bean);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    public void onError(ResponseError e) {
                        Log.e("zqf-onError=",e.Message());
                        callback.onError(e.Code(), e.Message());
                    }

                    @Override
                    public void onNext(@NonNull T base) {
                        Log.e("zqf-onNext=",base.toString());
                        if(base.getRc() == 0){
                            callback.onSuccess(base);
                        }else{
                            callback.onError(base.getRc(), base.getRmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }
                });
    }

    /**
     * Logs in with phone and verification code. Because executeGet does not filter rc, a rejected
     * login also arrives in onSuccess and is passed back unchanged; only rc 0 updates appBase.
     */
    @Override
    public void loginByCode(LoginByCodeInput loginByCodeInput) {
        ModulesCallback<LoginByCodeCBBean> callback = new ModulesCallback<LoginByCodeCBBean>(LoginByCodeCBBean.class) {
            @Override
            public void onSuccess(LoginByCodeCBBean base) {
                if (base.getRc() != 0) {
                    if (loginByCodeInput.getCallback() != null) {
                        loginByCodeInput.getCallback().onSuccess(base);
                    }
                    return;
                }
                // afterLogon runs only after token, user id, user name and state are stored, so
                // anything it does can read them.
                appBase.setToken(base.getToken());
                appBase.setUserId(base.getUserId());
                appBase.setUserName(loginByCodeInput.getUserName());
                appBase.setLoginState(State.LoginState.LOGIN_STATE_LOGINED);
                appBase.afterLogon();
                if (loginByCodeInput.getCallback() != null) {
                    LoginCBBean callBack = new LoginCBBean();
                    callBack.setRc(0);
                    callBack.setRmsg("登录成功");
                    // The caller receives the server's own bean, including its token, not the
                    // LoginCBBean built just above.
                    loginByCodeInput.getCallback().onSuccess(base);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (loginByCodeInput.getCallback() != null) {
                    String showMsg;
                    // Known error codes get fixed messages; -2 and any unknown code share the same
                    // retry message, and the server's errMsg is never shown.
                    switch (errCode) {
                        case 1010001:
                            showMsg = "无效验证码";
                            break;
                        case 1010002:
                            showMsg = "错误验证码";
                            break;
                        case 1010011:
                            showMsg = "无效的appId";
                            break;
                        case -2:
                            showMsg = "网络不稳定，请重试";
                            break;
                        default:
                            showMsg = "网络不稳定，请重试";
                            break;
                    }
                    loginByCodeInput.getCallback().onError(errCode, showMsg);
                }

            }
        };


        Map<String, Object> paramHome = new HashMap<>();
        paramHome.put("appId", appBase.getAppId());
        paramHome.put("userName", loginByCodeInput.getUserName());
        paramHome.put("code", loginByCodeInput.getCode());
        paramHome.put("clientId", appBase.getClientId());
        paramHome.put("equipmentId", appBase.getDeviceToken());
        paramHome.put("clientVer", appBase.getAppVersionCode());
        paramHome.put("clientVerInfo", appBase.getAppVersionName());
        paramHome.put("sysType", "0");//对于安卓类型是0
        paramHome.put("deviceToken", appBase.getDeviceToken());
        String expandUrl = "api1_1/login_by_code";
        // Uses getUrl, so unlike most account endpoints below no city id segment is appended.
        executeGet(getUrl(expandUrl), paramHome, callback);

    }

    @Override
    public void getValidateCode(GetValidateCodeInput input) {
        Map<String, Object> paramHome = new HashMap<>();
        paramHome.put("userName", input.getPhone());
        // sig is the MD5 of appId, phone and appKey concatenated in that order with no separator;
        // appKey itself is not sent.
        paramHome.put("sig", Encrypts.md5(appBase.getAppId() + input.getPhone() + appBase.getAppKey()));
        paramHome.put("appId", appBase.getAppId());
        // The code type is taken from the input's enum through getCodeType.
        paramHome.put("type", input.getType().getCodeType());
        String expandUrl = "api1_1/get_validate_code";
        executeGet(getUrlWithPath(expandUrl, appBase.getCityId() + ""), paramHome, input.getCallback());
    }

    @Override
    public void updatePwd(UpdatePwdInput input) {
        Map<String, Object> paramHome = new HashMap<>();
        // Both old and new password are MD5-hashed here before sending; userId and token come from
        // appBase, so this depends on a prior login having stored them.
        paramHome.put("pwd", Encrypts.md5(input.getPwd()));
        paramHome.put("newPwd", Encrypts.md5(input.getNewPwd()));
        paramHome.put("appId", appBase.getAppId());
        paramHome.put("userId", appBase.getUserId_2());
        paramHome.put("token", appBase.getToken());
        String expandUrl = "api1_1/update_pwd";
        executeGet(getUrlWithPath(expandUrl, appBase.getCityId() + ""), paramHome, input.getCallback());
    }




    /**
     * Resets by phone number and verification code instead of the old password.
     */
    @Override
    public void resetPwd(ResetPwdInput input) {
        Map<String, Object> paramHome = new HashMap<>();
        paramHome.put("appId", appBase.getAppId());//string 应用ID
        paramHome.put("phoneNum", input.getPhone());
        paramHome.put("newPwd", Encrypts.md5(input.getNewPassword()));//string MD5 新密码
        paramHome.put("code", input.getCode());//string 验证码
        String expandUrl = "api1_1/reset_pwd";
        executeGet(getUrlWithPath(expandUrl, appBase.getCityId() + ""), paramHome, input.getCallback());
    }

    @Override
    public void updateUserNickname(UpdateUserNicknameInput input) {

        // Only the nickname is put in the map; no app id, user id or token is added here.
        Map<String, Object> paramHome = new HashMap<>();
        paramHome.put("nickname", input.getNickname());//string  昵称
        String expandUrl = "api1_1/update_user_nickname";
        executeGet(getUrlWithPath(expandUrl, appBase.getCityId() + ""), paramHome, input.getCallback());
    }

    /**
     * Sends the same fields to the same endpoint as resetPwd.
     */
    @Override
    public void findPasswordWithPhone(FindPasswordWithPhoneInput input) {

        Map<String, Object> paramHome = new HashMap<>();
        paramHome.put("appId", appBase.getAppId());
        paramHome.put("phoneNum", input.getPhone());

        paramHome.put("newPwd", Encrypts.md5(input.getNewPassword()));
        paramHome.put("code", input.getCode());
        String expandUrl = "api1_1/reset_pwd";//重置密码
        executeGet(getUrlWithPath(expandUrl, appBase.getCityId() + ""), paramHome, input.getCallback());

    }

    /**
     * Any response that parses counts as success here, since executeGet does not check rc; the
     * state is set to logged out and afterLoginOut runs before the caller is told.
     */
    @Override
    public void logout(LogoutInput logoutInput) {
        ModulesCallback<CallbackBeanBase> callback = new ModulesCallback<CallbackBeanBase>(CallbackBeanBase.class) {
            @Override
            public void onSuccess(CallbackBeanBase base) {
                appBase.setLoginState(State.LoginState.LOGIN_STATE_LOGOUT);
                appBase.afterLoginOut();
                if (logoutInput.getModulesCallback() != null) {
                    // The caller always gets rc 0 with the server's message, whatever rc the
                    // server returned.
                    LogoutCBBean callBack = new LogoutCBBean();
                    callBack.setRc(0);
                    callBack.setRmsg(base.getRmsg());
                    logoutInput.getModulesCallback().onSuccess(callBack);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (logoutInput.getModulesCallback() != null) {
                    logoutInput.getModulesCallback().onError(errCode, errMsg);
                }
            }
        };

        Map<String, Object> paramHome = new HashMap<>();
        paramHome.put("appId", appBase.getAppId());//  应用ID
        paramHome.put("userId", appBase.getUserId_2());//    登录用户ID
        paramHome.put("equipmentId", appBase.getDeviceToken());//设备标识码
        paramHome.put("clientId", appBase.getClientId());//客户端ID
        paramHome.put("clientVer", appBase.getAppVersionCode());//客户端版本号
        paramHome.put("clientVerInfo", appBase.getAppVersionName());//客户端版本信息
        paramHome.put("sysType", "0");//系统类型 0:Android
        paramHome.put("deviceToken", appBase.getDeviceToken());//客户端标识
        paramHome.put("projectId", appBase.getProjectId());//项目编号
        String expandUrl = "api1_1/logout";
        executeGet(getUrlWithPath(expandUrl, appBase.getCityId() + ""), paramHome, callback);
    }


    @Override
    public void queryUserBaseInfo(QueryUserBaseInfoInput input) {
        // Every value is forced to a String with "" +, so a null token or id is sent as the text
        // "null"; userIdP and userId carry the same id.
        Map<String, Object> paramHouse = new HashMap<>();
        paramHouse.put("userIdP", "" + appBase.getUserId_2());
        paramHouse.put("token", "" + appBase.getToken());
        paramHouse.put("userId", "" + appBase.getUserId_2());
        paramHouse.put("appId", "" + appBase.getAppId());
        paramHouse.put("cityId", "" + appBase.getCityId());
        String expandUrl = "api1_1/query_user_base_info";
        executeGet(getUrlWithPath(expandUrl, appBase.getCityId() + ""), paramHouse, input.getCallback());
    }

    /**
     * Needs no login: only the app id is sent.
     */
    @Override
    public void clientUpgrade(ClientUpgradeInput input) {
        Map<String, Object> paramHouse = new HashMap<>();
        paramHouse.put("appId", appBase.getAppId());//应用Id
        String expandUrl = "api1_1/get_client_upgrade";
        executeGet(getUrl(expandUrl), paramHouse, input.getCallback());
    }

    /**
     * Reports device, client version, user and registration id together, so values read from
     * appBase before login are sent as they stand at that moment.
     */
    @Override
    public void reportedUserSysType(ReportedUserSysTypeInput input) {
        Map<String, Object> paramHouse = new HashMap<>();
        paramHouse.put("appId", appBase.getAppId());//  应用ID
        paramHouse.put("equipmentId", appBase.getDeviceToken());//设备标识码
        paramHouse.put("clientId", appBase.getClientId());//客户端ID
        paramHouse.put("clientVer", appBase.getAppVersionCode());//客户端版本号
        paramHouse.put("clientVerInfo", appBase.getAppVersionName());//客户端版本信息
        paramHouse.put("sysType", "0");//系统类型 0:Android
        paramHouse.put("deviceToken", appBase.getDeviceToken());//客户端标识
        paramHouse.put("moblieVersion", input.getMoblieVersion());
        paramHouse.put("projectId", appBase.getProjectId());
        paramHouse.put("userId", appBase.getUserId_2());
        paramHouse.put("token", appBase.getToken());
        paramHouse.put("registrationId", appBase.getRegistrationId());
        String expandUrl = "api1_1/reported_user_sys_type";
        executeGet(getUrl(expandUrl), paramHouse, input.getCallback());
    }

    @Override
    public void getClientStartPage(GetClientStartPageInput input) {
        Map<String, Object> paramHouse = new HashMap<>();
        paramHouse.put("appId", appBase.getAppId());//应用Id
        String expandUrl = "api1_1/get_client_start_page";
        executeGet(getUrl(expandUrl), paramHouse, input.getCallback());
    }

    /**
     * Bypasses executeGet and uses eros's enqueue call with a ZCallback, so there is no
     * environment-gated logging and the thread the callback runs on is decided by eros. A parsed
     * body goes to onSuccess without an rc check; HTTP-level failures pass the status code and
     * message; an IOException maps to -10003 and any other throwable to -10001.
     */
    @Override
    public void isLogin(IsLoginInput input) {
        Map<String, Object> paramHouse = new HashMap<>();
        paramHouse.put("equipmentId", appBase.getDeviceToken());
        paramHouse.put("token", "" + appBase.getToken());
        paramHouse.put("userId", "" + appBase.getUserId_2());
        paramHouse.put("appId", "" + appBase.getAppId());
        paramHouse.put("cityId", "" + appBase.getCityId());
        String expandUrl = "api1_1/is_login";
        final ModulesCallback callback = input.getCallback();
        eros.executEnqueueGet(getUrl(expandUrl), paramHouse, new ZCallback<String>() {
            // Holds only the bean parsed by the most recent success.
            IsLoginCBBean result;

            @Override
            public void success(Response<String> response) {
                result = JsonUtils.fromJson(response.body(), IsLoginCBBean.class);
                callback.onSuccess(result);
            }

            @Override
            public void unauthenticated(Response<?> response) {
                callback.onError(response.code(), response.message());
            }

            @Override
            public void clientError(Response<?> response) {
                callback.onError(response.code(), response.message());
            }

            @Override
            public void serverError(Response<?> response) {
                callback.onError(response.code(), response.message());
            }

            @Override
            public void networkError(IOException e) {
                callback.onError(-10003, e.getMessage());
            }

            @Override
            public void unexpectedError(Throwable t) {
                callback.onError(-10001, t.getMessage());
            }
        });
    }

    /**
     * Partial profile update: a field set to an empty string cannot be cleared this way, and if
     * all six are empty the request carries no parameters at all, not even app id or token.
     */
    @Override
    public void updataBaseInfo(UpdateBaseInfoInput input) {
        Map<String, Object> paramHouse = new HashMap<>();
        String sex = input.getSex();
        String birthday = input.getBirthday();
        String nickname = input.getNickname();
        String signature = input.getSignature();
        String realName = input.getRealName();
        String phone = input.getPhone();
        // only non-empty fields are sent
        if (sex != null && sex.length() > 0) {
            paramHouse.put("sex", sex);//     性别          '0： 保密        1：男        2：女'
        }
        if (birthday != null && birthday.length() > 0) {
            paramHouse.put("birthday", birthday);//     生日
        }
        if (nickname != null && nickname.length() > 0) {
            paramHouse.put("nickname", nickname);//     昵称
        }
        if (signature != null && signature.length() > 0) {
            paramHouse.put("signature", signature);//     个性签名
        }
        if (realName != null && realName.length() > 0) {
            paramHouse.put("realName", realName);//      真实姓名
        }
        if (phone != null && phone.length() > 0) {
            paramHouse.put("phone", phone);
        }
        String expandUrl = "api1_1/update_user_base_info";
        executeGet(getUrl(expandUrl), paramHouse, input.getCallback());
    }

    @Override
    public void checkRegisterPhone(CheckRegisterPhoneInput input) {
        Map<String, Object> paramHouse = new HashMap<>();
        paramHouse.put("userName", input.getUserName());
        String expandUrl = "cloud/check_register_phone";
        executeGet(getUrl(expandUrl), paramHouse, input.getCallback());
    }

    /**
     * Password and confirmation are hashed separately, so equal inputs produce equal hashes.
     */
    @Override
    public void registerDrivierPhone(RegisterDrivierPhoneInput input) {
        Map<String, Object> paramHouse = new HashMap<>();
        paramHouse.put("userName", input.getPhone());//司机
        paramHouse.put("pwd", Encrypts.md5(input.getPwd()));//密码
        paramHouse.put("pwdSure", Encrypts.md5(input.getPwdSure()));//再次确认密码
        paramHouse.put("code", input.getCode());//验证码
        paramHouse.put("appId", appBase.getAppId());//应用id
        String expandUrl = "cloud/register_phone";
        executeGet(getUrl(expandUrl), paramHouse, input.getCallback());
    }

    /**
     * beforeLogon runs before the request is even sent. Unlike loginByCode, both outcomes are
     * turned into a fresh LoginCBBean, so the caller sees only rc and rmsg, never the token.
     */
    @Override
    public void loginPhonePwd(LoginPhonePwdInput loginPhonePwdInput) {
        appBase.beforeLogon();
        ModulesCallback<LoginPhonePwdCBBean> callback = new ModulesCallback<LoginPhonePwdCBBean>(LoginPhonePwdCBBean.class) {
            @Override
            public void onSuccess(LoginPhonePwdCBBean base) {
                // A rejected login with rc other than 0 still arrives through onSuccess, because
                // executeGet does not filter rc.
                if(base.getRc() != 0){
                    LoginCBBean callBack = new LoginCBBean();
                    callBack.setRc(base.getRc());
                    callBack.setRmsg(base.getRmsg());
                    loginPhonePwdInput.getCallback().onSuccess(callBack);
                }else{
                    appBase.setToken(base.getToken());
                    appBase.setUserId(base.getUserId());
                    appBase.setUserName(loginPhonePwdInput.getPhone());
                    appBase.setLoginState(State.LoginState.LOGIN_STATE_LOGINED);
                    appBase.afterLogon();
                    LoginCBBean callBack = new LoginCBBean();
                    callBack.setRc(0);
                    callBack.setRmsg("登录成功");
                    loginPhonePwdInput.getCallback().onSuccess(callBack);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (loginPhonePwdInput.getCallback() != null) {
                    String showMsg;
                    // These four codes pass the server's message through; every other code is
                    // replaced with a fixed timeout message.
                    switch (errCode) {
                        case 1010005://用户名不存在
                        case 1010006://用户名或密码错误
                        case -2:
                        case 1010025:
                            showMsg = errMsg;
                            break;
                        default:
                            showMsg = "请求超时，请检查网络连接是否正常！";
                            break;
                    }
                    loginPhonePwdInput.getCallback().onError(errCode,showMsg);
                }

            }
        };
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("userName",loginPhonePwdInput.getPhone());
        query.put("pwd", Encrypts.md5(loginPhonePwdInput.getPwd()));
        query.put("equipmentId", appBase.getDeviceToken());
        query.put("clientId", appBase.getClientId());
        Log.e("clientId=",appBase.getClientId());
        query.put("appId", appBase.getAppId());
        // The version code text is parsed as a double and truncated, e.g. "12.0" becomes "12"; a
        // non-numeric value throws NumberFormatException here, before the request starts.
        query.put("clientVer", (int)Double.parseDouble(appBase.getAppVersionCode())+"");
        query.put("clientVerInfo", appBase.getAppVersionName());
        query.put("projectId",appBase.getProjectId());
        String expandUrl = "cloud/login_phone";
        executeGet(getUrl(expandUrl), query, callback);
    }

    /**
     * Makes no request: it builds the download URL with appId appended by hand, since no parameter
     * map is used, and opens it in a browser.
     */
    @Override
    public void downloadClient() {
        String expandUrl = "file/download_client";
        String url = getUrl(expandUrl) + "?appId=" + appBase.getAppId();
        startLiuLanQi(appBase.getApplicationContext(), url);
    }

    private void startLiuLanQi(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The activity is started from the application context, and Android rejects starting an
        // activity from a non-activity context without the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void reportedAppUserUse(ReportedAppUserUseInput input) {
        Map<String, Object> paramHouse = new HashMap<>();
        paramHouse.put("appId", appBase.getAppId());//应用id
        paramHouse.put("equipmentId", appBase.getDeviceToken());//设备标识码
        paramHouse.put("clientId", appBase.getClientId());//clientId
        paramHouse.put("deviceToken", appBase.getDeviceToken());//客户端标识
        paramHouse.put("clientInfo", input.getClientInfo());//client信息
        paramHouse.put("clientSoftInfo",appBase.getAppVersionName());
        paramHouse.put("projectId", appBase.getProjectId());//项目编号
        paramHouse.put("userId", appBase.getUserId_2());
        paramHouse.put("token", appBase.getToken());
        paramHouse.put("adcode",input.getAdcode());
        paramHouse.put("longitude",input.getLongitude());
        paramHouse.put("latitude", input.getLatitude());
        paramHouse.put("registrationId", appBase.getRegistrationId());
        // The path ends in a slash, so the final URL has "/" just before the query.
        String expandUrl = "cloud/reported_app_user_use/";
        executeGet(getUrl(expandUrl), paramHouse, input.getCallback());
    }

    /**
     * Reuses CheckRegisterPhoneInput and adds the app id to the user name.
     */
    @Override
    public void userIsActive(CheckRegisterPhoneInput input) {
        Map<String, Object> paramHouse = new HashMap<>();
        paramHouse.put("userName",input.getUserName());
        paramHouse.put("appId",appBase.getAppId());//应用id
        String expandUrl = "cloud/user_is_active";
        executeGet(getUrl(expandUrl), paramHouse, input.getCallback());
    }

    @Override
    public void findQrCodeInfo(FindQrCodeInfoInput input) {
        Map<String, Object> paramHouse = new HashMap<>();
        // The owner is always the logged-in user from appBase; qrCodeType is the only value taken
        // from the input.
        paramHouse.put("ownerId",appBase.getUserId_2());//我的id
        paramHouse.put("qrCodeType",input.getQrCodeType());//二维码类型
        paramHouse.put("appId",appBase.getAppId());//应用id
        paramHouse.put("token",appBase.getToken());//令牌
        String expandUrl = "findQrCodeInfo";
        executeGet(getPayQrCodeUrl(expandUrl), paramHouse, input.getCallback());
    }
}
