/*
 * Runs the driver login. loginSubmit checks the phone and password locally and signs in through
 * poseidon, then chooses a follow-up by the stored driver type: the official-bus validation, the
 * personal-driver check for trucks, or a driver-info query that for taxis also registers the car
 * with Minos. Each step is an asynchronous request through the application Scheduler and starts
 * the next step from its success callback, carrying the phone number in userPhone. The loading
 * dialog opened in loginSubmit stays up across the chain until some step closes it. Several
 * failure paths call logOut to end the server session, while the official-bus rejections only
 * clear the stored user id and token.
 */
package com.raltalix.cctsjd.member.presenter;

import android.text.TextUtils;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.member.interfaces.ILoginView;
import com.raltalix.cctsjd.member.model.DriverInfoEnum;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;
import com.raltalix.energyfly.core.Utils.SharePreferencesUtils;
import com.raltalix.energyfly.core.callback.ModulesCallback;
import com.umeng.analytics.MobclickAgent;

import raltalix.beans.callbackbeans.hera.driverinfo.CheckPersonalDriverByIdCBBean;
import raltalix.beans.callbackbeans.hera.driverinfo.QueryDriverInfoCBBean;
import raltalix.beans.callbackbeans.minos.RegisterDriverTokenCBBean;
import raltalix.beans.callbackbeans.officialBus.ValidateDriverLoginCBBean;
import raltalix.beans.callbackbeans.poseidon.GetSchoolAppUserTypeBean;
import raltalix.beans.callbackbeans.poseidon.LoginCBBean;
import raltalix.beans.callbackbeans.poseidon.LogoutCBBean;
import raltalix.beans.inputbeans.hera.driverinfo.CheckPersonalDriverByIdInput;
import raltalix.beans.inputbeans.hera.driverinfo.QueryDriverInfoInput;
import raltalix.beans.inputbeans.minos.RegisterDriverTokenInput;
import raltalix.beans.inputbeans.officialBus.ValidateDriverLoginInput;
import raltalix.beans.inputbeans.poseidon.GetSchoolAppUserTypeInput;
import raltalix.beans.inputbeans.poseidon.LoginPhonePwdInput;
import raltalix.beans.inputbeans.poseidon.LogoutInput;

public class LoginPresenter {

    private ILoginView iLogin;
    /**
     * Filled only after poseidon accepts the login; whichever step completes the login writes it
     * to the DAO.
     */
    private String userPhone;
    private DriverInfoDao driverInfoDao;
    /**
     * Read once in the constructor and reloaded in queryDriverInfo only if still null, while
     * loginSubmit branches on a fresh read from the DAO.
     */
    private DriverInfoEnum.driverType driverType;

    public LoginPresenter(ILoginView iLogin) {
        this.iLogin = iLogin;
        TccApplication.getInstance().setCityId(286);
        driverInfoDao = DriverInfoDao.getInstance();
        driverType = driverInfoDao.getDriverType();
    }

    public void loginSubmit(final String userName, String pwd, boolean isAgree) {
        // The checks run in order and stop at the first failure, each with its own toast; no
        // request is sent and no dialog is shown until all of them pass.
        if (TextUtils.isEmpty(userName)) {
            iLogin.loginShowToast("手机号码不能为空");
            return;
        }

        if (!CommonUtils.isMobileNO(userName)) {
            iLogin.loginShowToast("请输入正确的手机号码");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            iLogin.loginShowToast("密码不能为空");
            return;
        }

        // Only length is checked here: a five-character password is refused, and six or more
        // characters pass.
        if (pwd.length() < 6) {
            iLogin.loginShowToast("输入密码少于6位");
            return;
        }

        if (!isAgree) {
            iLogin.loginShowToast("请阅读《法律声明及隐私政策》并同意");
            return;
        }

        iLogin.showLoadDialog();
        LoginPhonePwdInput input = new LoginPhonePwdInput();
        input.setPhone(userName);
        input.setPwd(pwd);
        input.setCallback(new ModulesCallback<LoginCBBean>(LoginCBBean.class) {
            @Override
            public void onSuccess(LoginCBBean bean) {
                if (bean != null) {
                    switch (bean.getRc()) {
                        case 0:
                            // Reports the sign-in to Umeng analytics under the application's
                            // current user id.
                            MobclickAgent.onProfileSignIn(TccApplication.getInstance().getUserId_2());
                            userPhone = userName;
                            // The type comes from the DAO as set before login. Official and truck
                            // drivers each get their own check, and every other type, including an
                            // unset one, goes to queryDriverInfo, which refuses a null type.
                            if (driverInfoDao.getDriverType() == DriverInfoEnum.driverType.DRIVER_OFFICIAL) {
                                validateOfficialBusDriverLogin();
                            } else if (driverInfoDao.getDriverType() == DriverInfoEnum.driverType.DRIVER_TRUCK) {
                                checkPersonalDriver();
                            }else {
                                queryDriverInfo();
                            }
                            break;
                        default:
                            // The server rejected the credentials; the dialog is closed here
                            // because no later step will run.
                            iLogin.onCancelLoadingDialog();
                            iLogin.loginShowToast(bean.getRmsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                iLogin.onCancelLoadingDialog();
                iLogin.loginShowToast(message);
            }
        });
        TccApplication.getInstance().Scheduler("poseidon", "loginPhonePwd", input);
    }

    private void checkPersonalDriver() {
        CheckPersonalDriverByIdInput input = new CheckPersonalDriverByIdInput();
        input.setCallback(new ModulesCallback<CheckPersonalDriverByIdCBBean>(CheckPersonalDriverByIdCBBean.class) {
            @Override
            public void onSuccess(CheckPersonalDriverByIdCBBean bean) {
                // Only rc 0 with data counts as success; the driver id from the response is stored
                // as the car id.
                if (bean.getRc() == 0) {
                    if (bean.getData() != null) {
                        iLogin.onCancelLoadingDialog();
                        driverInfoDao.updateDriverPhone(userPhone);
                        driverInfoDao.updateDriverCarId(bean.getData().getDriverId());
                        iLogin.loginShowToast("登录成功");
                        iLogin.intentMain();
                    } else {
                        // The poseidon login has already succeeded, so the server session is ended
                        // before reporting that no driver record exists.
                        logOut();
                        iLogin.onCancelLoadingDialog();
                        iLogin.loginShowToast("暂无司机信息");
                    }
                } else {
                    logOut();
                    iLogin.onCancelLoadingDialog();
                    iLogin.loginShowToast(bean.getRmsg());
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                logOut();
                iLogin.onCancelLoadingDialog();
                iLogin.loginShowToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "checkPersonalDriverById", input);
    }

    private void clear() {
        // Overwrites the stored user id and token with empty strings without calling the server,
        // unlike logOut.
        SharePreferencesUtils.put("userid", "");
        SharePreferencesUtils.put("token", "");
    }

    /**
     * 公务车司机登录
     */
    private void validateOfficialBusDriverLogin() {
        ModulesCallback callback = new ModulesCallback<ValidateDriverLoginCBBean>(ValidateDriverLoginCBBean.class) {
            @Override
            public void onSuccess(ValidateDriverLoginCBBean bean) {
                // The dialog is closed before the result is examined, so all three outcomes leave
                // no spinner.
                iLogin.onCancelLoadingDialog();
                switch (bean.getRc()) {
                    case 0:
                        iLogin.loginShowToast(bean.getRmsg());
                        iLogin.intentMain();
                        break;
                    // 10038 clears the stored credentials and hands both the server message and
                    // its data to the view's confirmation dialog.
                    case 10038:
                        clear();
                        iLogin.showSureDialogForDail(bean.getRmsg(),bean.getData());
                        break;
                    default:
                        clear();
                        iLogin.loginShowToast(bean.getRmsg());
                        break;
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // A transport failure ends the server session through logOut, instead of clearing
                // the local keys as the rejection paths do.
                logOut();
                iLogin.onCancelLoadingDialog();
                iLogin.loginShowToast(message);
            }
        };
        ValidateDriverLoginInput input = new ValidateDriverLoginInput(callback);
        ((TccApplication) TccApplication.getInstance()).validateDriverLogin(input);
    }

    /**
     * getSchoolAppUserType 获取学校应用的用户类型，成功后查询司机信息
     */
    private void getSchoolAppUserType() {
        GetSchoolAppUserTypeInput input = new GetSchoolAppUserTypeInput();
        input.setCallback(new ModulesCallback<GetSchoolAppUserTypeBean>(GetSchoolAppUserTypeBean.class) {
            @Override
            public void onSuccess(GetSchoolAppUserTypeBean bean) {
                if (bean.getRc() == 0) {
                    queryDriverInfo();
                } else {
                    iLogin.onCancelLoadingDialog();
                    iLogin.loginShowToast(bean.getRmsg());
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                iLogin.onCancelLoadingDialog();
                iLogin.loginShowToast(message);
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "getSchoolAppUserType", input);
    }

    private void queryDriverInfo() {
        TccApplication.getInstance().setCityId(286);
        QueryDriverInfoInput input = new QueryDriverInfoInput();
        // The cached type is null if none was stored when the presenter was built, so the DAO is
        // read once more before giving up.
        if (driverType == null) {
            driverType = driverInfoDao.getDriverType();
        }
        if (driverType == null) {
            logOut();
            iLogin.onCancelLoadingDialog();
            iLogin.loginShowToast("司机类型选择失败，请返回重新选择！");
            return;
        }
        // Bus, truck and taxi map to order types "1", "2" and "3"; any other type leaves the order
        // type unset.
        switch (driverType) {
            case DRIVER_BUS:
                input.setOrderType("1");
                break;
            case DRIVER_TRUCK:
                input.setOrderType("2");
                break;
            case DRIVER_TAXI:
                input.setOrderType("3");
                break;
        }
        input.setCallback(new ModulesCallback<QueryDriverInfoCBBean>(QueryDriverInfoCBBean.class) {
            @Override
            public void onSuccess(QueryDriverInfoCBBean bean) {
                // Here a non-null rm is the success test, not rc; when rm is null the server
                // message is shown after logging out.
                if (bean.getRm() != null) {
                    switch (driverType) {
                        case DRIVER_BUS:
                        case DRIVER_TRUCK:
                            iLogin.onCancelLoadingDialog();
                            driverInfoDao.updateDriverPhone(userPhone);
                            driverInfoDao.updateDriverCarId(bean.getRm().getCarId());
                            driverInfoDao.updateDriverCarNo(bean.getRm().getCarNo());
                            iLogin.loginShowToast("登录成功");
                            iLogin.intentMain();
                            break;
                        // Taxi drivers get their car id and number stored now, but the phone only
                        // after registerDriverToken succeeds, and the dialog stays open until that
                        // call returns.
                        case DRIVER_TAXI:
                            driverInfoDao.updateDriverCarId(bean.getRm().getCarId());
                            driverInfoDao.updateDriverCarNo(bean.getRm().getCarNo());
                            registerDriverToken(bean.getRm().getCarNo());
                            break;
                    }
                } else {
                    logOut();
                    iLogin.onCancelLoadingDialog();
                    iLogin.loginShowToast(bean.getRmsg());
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                logOut();
                iLogin.onCancelLoadingDialog();
                iLogin.loginShowToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "queryDriverInfo", input);
    }

    //网约车司机token登记接口
    private void registerDriverToken(String carNo) {
        RegisterDriverTokenInput input = new RegisterDriverTokenInput();
        // The car number from queryDriverInfo is sent as the bus number.
        input.setBusNo(carNo);
        input.setCallBack(new ModulesCallback<RegisterDriverTokenCBBean>(RegisterDriverTokenCBBean.class) {
            @Override
            public void onSuccess(RegisterDriverTokenCBBean bean) {
                iLogin.onCancelLoadingDialog();
                if (bean.getRc() == 0) {
                    driverInfoDao.updateDriverPhone(userPhone);
                    iLogin.loginShowToast("登录成功");
                    iLogin.intentMain();
                } else {
                    iLogin.loginShowToast("该司机信息提交失败，请重新登录");
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                iLogin.onCancelLoadingDialog();
                iLogin.loginShowToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
            }
        });
        TccApplication.getInstance().Scheduler("Minos", "registerDriverToken", input);
    }

    /**
     * Server logout that nothing waits on: success is ignored, and on error it closes the dialog
     * again and shows a timeout toast, which can follow the caller's own toast.
     */
    private void logOut() {
        LogoutInput input = new LogoutInput();
        input.setModulesCallback(new ModulesCallback<LogoutCBBean>(LogoutCBBean.class) {
            @Override
            public void onSuccess(LogoutCBBean bean) {

            }

            @Override
            public void onError(int errorCode, String message) {
                iLogin.onCancelLoadingDialog();
                iLogin.loginShowToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
            }
        });

        TccApplication.getInstance().Scheduler("poseidon", "logout", input);
    }
}
