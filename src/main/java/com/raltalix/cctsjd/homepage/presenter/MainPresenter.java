/*
 * Drives the main screen's startup checks against backend services and reports the results back
 * through IMain. The constructor sends a login check. A failed check clears the local session and
 * asks the view for a kick-out dialog. A passed check, after an extra validation for official
 * drivers, sets up the push clients, reports the device, asks the view for a version check and
 * queries order counts for a red dot. Every request goes through TccApplication with a
 * ModulesCallback attached to its input, so results arrive asynchronously. Device reporting is
 * retried by a shared Timer until the usage report succeeds, and stopreportedUserSysTimer lets the
 * owner end it early.
 */
package com.raltalix.cctsjd.homepage.presenter;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.utils.GloableUtils;
import com.raltalix.cctsjd.homepage.interfaces.IMain;
import com.raltalix.cctsjd.location.manger.DriverLocationManger;
import com.raltalix.cctsjd.location.manger.LocationManager;
import com.raltalix.cctsjd.member.model.DriverInfoEnum;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;
import com.raltalix.energyfly.core.callback.ModulesCallback;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModelDao;
import com.raltalix.energyfly.core.eros.ZIntentService;
import com.raltalix.energyfly.core.eros.ZPushService;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import raltalix.beans.callbackbeans.hera.smalllogistics.GetDriverAllOrderJobCountCBBean;
import raltalix.beans.callbackbeans.officialBus.ValidateDriverLoginCBBean;
import raltalix.beans.callbackbeans.poseidon.GetSchoolAppUserTypeBean;
import raltalix.beans.callbackbeans.poseidon.IsLoginCBBean;
import raltalix.beans.callbackbeans.poseidon.ReportedAppUserUseCBBean;
import raltalix.beans.callbackbeans.poseidon.ReportedUserSysTypeCBBean;
import raltalix.beans.inputbeans.hera.smalllogistics.GetDriverAllOrderJobCountInput;
import raltalix.beans.inputbeans.officialBus.ValidateDriverLoginInput;
import raltalix.beans.inputbeans.poseidon.GetSchoolAppUserTypeInput;
import raltalix.beans.inputbeans.poseidon.IsLoginInput;
import raltalix.beans.inputbeans.poseidon.ReportedAppUserUseInput;
import raltalix.beans.inputbeans.poseidon.ReportedUserSysTypeInput;

import java.util.Timer;
import java.util.TimerTask;

public class MainPresenter {
    private Context context;
    private IMain iMain;
    /**
     * Holds at most one live retry timer. It is replaced in reportedUserSysTimer and cancelled by
     * a successful usage report or by stopreportedUserSysTimer.
     */
    private Timer reportedUserTimer;

    public MainPresenter(IMain iMain, Context context) {
        // Both fields are assigned before the requests below are sent, because their callbacks
        // call iMain and registerUser reads context.
        this.iMain = iMain;
        this.context = context;

        queryUserLogin();
        getSchoolAppUserType();

    }


    /**
     * Picks one setup step per call, in priority order. With no JPush registration id it
     * initialises JPush. Otherwise, with no Getui client id, it initialises PushManager with
     * ZPushService and registers ZIntentService. Otherwise, with no location adCode, it does
     * nothing extra. Each of these three cases starts the retry timer, because the timer only
     * reports once an adCode exists. Only when all three values are present is the user reported
     * at once, with no timer.
     */
    private void initData() {
        if (CommonUtils.isEmptyOrNullString(TccApplication.getInstance().getRegistrationId())) {
            JPushInterface.init(TccApplication.getInstance().getApplicationContext());
            reportedUserSysTimer();
        } else if (CommonUtils.isEmptyOrNullString(TccApplication.getInstance().getClientId())) {
            PushManager.getInstance().initialize(TccApplication.getInstance().getApplicationContext(), ZPushService.class);
            PushManager.getInstance().registerPushIntentService(TccApplication.getInstance().getApplicationContext(),
                    ZIntentService.class);
            reportedUserSysTimer();
        } else if (CommonUtils.isEmptyOrNullString(DriverLocationManger.getInstance().getUserLocation().getAdCode())) {
            reportedUserSysTimer();
        } else {
            registerUser();
        }
    }

    private void reportedUserSysTimer() {
        if (reportedUserTimer != null) {
            reportedUserTimer.cancel();
        }
        // The timer thread is a daemon (true), so it does not keep the process alive. The task
        // runs at once and then every 10 000 ms (1000 * 10), e.g. at 0 s, 10 s and 20 s, until
        // cancelled.
        reportedUserTimer = new Timer(true);
        reportedUserTimer.schedule(new TimerTask() {
            public void run() {
                // Catching here matters because an exception escaping a TimerTask ends the Timer
                // thread and cancels all later runs, so one failed location read would stop the
                // retries.
                try {
                    // A tick with no adCode does nothing and waits for the next one. A present
                    // adCode sends both reports again on every tick until the usage report returns
                    // rc 0.
                    if (!CommonUtils.isEmptyOrNullString(DriverLocationManger.getInstance().getUserLocation().getAdCode())) {
                        registerUser();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 0, 1000 * 10);
    }

    public void stopreportedUserSysTimer() {
        if (reportedUserTimer != null) {
            reportedUserTimer.cancel();
        }
    }

    /**
     * Sends two reports in one call: the system type with the device info, and app usage with the
     * current adCode, latitude and longitude. Only the usage report affects control flow; the
     * system type callback ignores both success and error.
     */
    private void registerUser() {
        ReportedUserSysTypeInput reportedUserSysTypeInput = new ReportedUserSysTypeInput();
        reportedUserSysTypeInput.setMoblieVersion(GloableUtils.getSystemInfo(context));
        ModulesCallback<ReportedUserSysTypeCBBean> userSysTypeCallback =
                new ModulesCallback<ReportedUserSysTypeCBBean>(ReportedUserSysTypeCBBean.class) {
                    @Override
                    public void onSuccess(ReportedUserSysTypeCBBean result) {
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }
                };
        reportedUserSysTypeInput.setCallback(userSysTypeCallback);
        TccApplication.getInstance().Scheduler("poseidon", "reportedUserSysType", reportedUserSysTypeInput);


        ReportedAppUserUseInput reportedAppUserUseInput = new ReportedAppUserUseInput();
        reportedAppUserUseInput.setAdcode(DriverLocationManger.getInstance().getUserLocation().getAdCode());
        reportedAppUserUseInput.setClientInfo(GloableUtils.getSystemInfo(TccApplication.mInstance));
        // Coordinates are sent as strings built by concatenation with an empty string, so a
        // latitude of 31.5 becomes "31.5".
        reportedAppUserUseInput.setLatitude("" + DriverLocationManger.getInstance().getUserLocation().getLatitude());
        reportedAppUserUseInput.setLongitude("" + DriverLocationManger.getInstance().getUserLocation().getLongitude());
        ModulesCallback<ReportedAppUserUseCBBean> callback =
                new ModulesCallback<ReportedAppUserUseCBBean>(ReportedAppUserUseCBBean.class) {
                    @Override
                    public void onSuccess(ReportedAppUserUseCBBean result) {
                        // Only rc 0 ends the retry timer. Any other rc or an error leaves it
                        // running, so the next tick sends both reports again.
                        if (0 == result.getRc()) {
                            stopreportedUserSysTimer();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }
                };
        reportedAppUserUseInput.setCallback(callback);
        TccApplication.getInstance().Scheduler("poseidon", "reportedAppUserUse", reportedAppUserUseInput);
    }


    /**
     * Runs once from the constructor and is public, so the owner can repeat the check. Errors are
     * ignored, leaving the screen as it was.
     */
    public void queryUserLogin() {

        IsLoginInput isLoginInput = new IsLoginInput();
        ModulesCallback<IsLoginCBBean> callback =
                new ModulesCallback<IsLoginCBBean>(IsLoginCBBean.class) {
                    @Override
                    public void onSuccess(IsLoginCBBean result) {
                        // Return code 1010023 is the only one that continues setup; any other rc
                        // clears the session and shows the kick-out dialog. Official drivers
                        // (DRIVER_OFFICIAL) get a second validation before setup, while all other
                        // types go straight to initForLogin.
                        if (result.getRc() == 1010023) {
                            if (DriverInfoDao.getInstance().getDriverType() == DriverInfoEnum.driverType.DRIVER_OFFICIAL) {
                                validateOfficialBusDriverLogin();
                            } else {
                                initForLogin();
                            }
                        } else {
                            canerData();
                            iMain.showKickOutDialog();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }
                };
        isLoginInput.setCallback(callback);
        TccApplication.getInstance().Scheduler("poseidon", "isLogin", isLoginInput);
    }

    /**
     * Shared by both successful login paths. It sets up push clients and device reporting, then
     * asks the view for a version check, then refreshes the red dot.
     */
    private void initForLogin() {
        initData();
        iMain.queryVersion();
        querySmllLogisticeRed();
    }

    /**
     * Clears local session state after a failed check. It deletes stored offline push messages,
     * blanks user id and token to empty strings, stops GPS submission and location updates, and
     * signs the analytics profile out. It touches only singletons, which is why it can be static.
     */
    private static void canerData() {

        PushMessageModelDao.getInstance().deleteAllOffLineMessage();
        TccApplication.getInstance().setUserId("");
        TccApplication.getInstance().setToken("");

        LocationManager.getInstance().setSubmitGpsStatus(false);
        LocationManager.getInstance().stopLoaction();

        MobclickAgent.onProfileSignOff();
    }

    public void querySmllLogisticeRed() {
        GetDriverAllOrderJobCountInput input = new GetDriverAllOrderJobCountInput();
        ModulesCallback<GetDriverAllOrderJobCountCBBean> callback =
                new ModulesCallback<GetDriverAllOrderJobCountCBBean>(GetDriverAllOrderJobCountCBBean.class) {
                    @Override
                    public void onSuccess(final GetDriverAllOrderJobCountCBBean result) {

                        // Only code 0 updates the dot: an orderCount of 3 shows it, while 0 or
                        // missing data hides it. A non-zero code or an error leaves the dot
                        // unchanged.
                        if (result.getCode() == 0) {
                            if (result.getData() != null && result.getData().getOrderCount() > 0) {
                                iMain.isShowRedDot(true);
                            } else {
                                iMain.isShowRedDot(false);
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }
                };
        input.setCallback(callback);
        TccApplication.getInstance().Scheduler("Hera", "getDriverAllOrderJobCount", input);
    }

    /**
     * Sent once from the constructor. The result is read, but nothing in the view or local state
     * changes, whatever the response.
     */
    private void getSchoolAppUserType() {
        GetSchoolAppUserTypeInput input = new GetSchoolAppUserTypeInput();
        ModulesCallback<GetSchoolAppUserTypeBean> callback = new ModulesCallback<GetSchoolAppUserTypeBean>(GetSchoolAppUserTypeBean.class) {
            @Override
            public void onSuccess(GetSchoolAppUserTypeBean result) {
                result.getRc();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        };
        input.setCallback(callback);
        TccApplication.getInstance().Scheduler("Hera", "getSchoolAppUserType", input);
    }

    /**
     * Runs only for official drivers after the login check passes. Unlike the other requests, it
     * goes through validateDriverLogin, with the callback passed to the input's constructor.
     */
    private void validateOfficialBusDriverLogin() {

        ModulesCallback<ValidateDriverLoginCBBean> callback = new ModulesCallback<ValidateDriverLoginCBBean>(ValidateDriverLoginCBBean.class) {
            @Override
            public void onSuccess(ValidateDriverLoginCBBean result) {
                int code = result.getRc();
                // rc 0 continues with initForLogin. rc 10038 clears the session and shows a dial
                // dialog, using the returned message and the data field as the phone number. Any
                // other rc or an error does nothing, so setup stays undone.
                switch (code) {
                    case 0:
                        initForLogin();
                        break;
                    case 10038:
                        canerData();
                        iMain.showSureDialogForDail(result.getRmsg(), result.getData());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        };
        ValidateDriverLoginInput input = new ValidateDriverLoginInput(callback);
        ((TccApplication) TccApplication.getInstance()).validateDriverLogin(input);
    }

}
