/*
 * Logs the driver out. loginOutDriver clears the offline push-message table, signs the profile out
 * of Umeng analytics, and stops GPS submission and location. For taxi drivers it also releases the
 * Minos driver token, then it sends the poseidon logout. The view learns of completion only
 * through logoutSucceed, which the logout callback posts whether the request succeeds or fails.
 */
package com.raltalix.cctsjd.member.presenter;

import android.os.Handler;

import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.location.manger.LocationManager;
import com.raltalix.cctsjd.member.interfaces.IMember;
import com.raltalix.cctsjd.member.model.DriverInfoEnum;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;
import com.raltalix.energyfly.core.callback.ModulesCallback;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModelDao;
import com.umeng.analytics.MobclickAgent;

import raltalix.beans.callbackbeans.minos.CancelDriverTokenCBBean;
import raltalix.beans.callbackbeans.poseidon.LogoutCBBean;
import raltalix.beans.inputbeans.minos.CancelDriverTokenInput;
import raltalix.beans.inputbeans.poseidon.LogoutInput;

public class MemberPresenter {

    private IMember iMember;

    public MemberPresenter(IMember iMember) {
        this.iMember = iMember;
    }

    /**
     * 司机注销
     */
    public void loginOutDriver() {
        //清除离线消息表
        PushMessageModelDao.getInstance().deleteAllOffLineMessage();
        MobclickAgent.onProfileSignOff();
        LocationManager.getInstance().setSubmitGpsStatus(false);
        LocationManager.getInstance().stopLoaction();

        // equals is called on the enum constant, so a null stored type simply skips the token
        // step.
        if (DriverInfoEnum.driverType.DRIVER_TAXI.equals(DriverInfoDao.getInstance().getDriverType())) {
            CancelDriverTokenInput input = new CancelDriverTokenInput();
            input.setCallback(new ModulesCallback<CancelDriverTokenCBBean>(CancelDriverTokenCBBean.class) {
                @Override
                public void onSuccess(CancelDriverTokenCBBean bean) {

                }

                @Override
                public void onError(int errorCode, String message) {

                }
            });
            // Both callbacks are empty and the logout below is sent without waiting, so the two
            // requests are not ordered and a token failure does not stop the logout.
            TccApplication.getInstance().Scheduler("Minos", "cancelDriverToken", input);
        }
        logout();
    }

    private void logout() {
        LogoutInput input = new LogoutInput();
        input.setModulesCallback(new ModulesCallback<LogoutCBBean>(LogoutCBBean.class) {
            @Override
            public void onSuccess(LogoutCBBean bean) {
                // The no-argument Handler binds to the current thread's Looper, so logoutSucceed
                // runs in a later message on that thread rather than inside this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iMember.logoutSucceed();
                    }
                }, 0);
            }

            // Local state is already cleared, so a failed logout request still completes the
            // logout in the view.
            @Override
            public void onError(int errorCode, String message) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iMember.logoutSucceed();
                    }
                }, 0);
            }
        });

        TccApplication.getInstance().Scheduler("poseidon", "logout", input);
    }
}
