/*
 * Drives the password-reset screen over the poseidon service through the application Scheduler.
 * checkRegisterPhone asks userIsActive whether the phone has an account, and on success getCode
 * requests a reset SMS code and starts a 120-second countdown. submitPwd sends the phone, code and
 * new password separately from that chain. The fields countDown and requesting are shared by the
 * network callbacks and the inner timer, and together they decide whether another code request is
 * allowed. Every result and failure reaches the user through the IForgetPwd view.
 */
package com.raltalix.cctsjd.member.presenter;

import android.content.Context;
import android.os.CountDownTimer;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.member.interfaces.IForgetPwd;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.poseidon.CheckRegisterPhoneCBBean;
import raltalix.beans.callbackbeans.poseidon.FindPasswordWithPhoneCBBean;
import raltalix.beans.callbackbeans.poseidon.GetValidateCodeCBBean;
import raltalix.beans.inputbeans.poseidon.CheckRegisterPhoneInput;
import raltalix.beans.inputbeans.poseidon.FindPasswordWithPhoneInput;
import raltalix.beans.inputbeans.poseidon.GetValidateCodeInput;

public class ForgetPwdPresneter {

    private IForgetPwd iForgetPwd;

    /**
     * Used only to read the timed-out string resource in the error callbacks.
     */
    private Context context;

    /**
     * The value 120 also marks "idle". Any other value means a countdown is running, and
     * checkRegisterPhone refuses a new request until onFinish or stopDownTime sets it back to 120.
     */
    private int countDown = 120;
    /**
     * Null until the first successful code request; each later success replaces it with a new
     * timer.
     */
    private countDownTime downTime;
    /**
     * Set when a phone check starts and left set through the whole countdown after a code is sent,
     * so the guard in checkRegisterPhone keeps refusing. Each failure path, onFinish and
     * stopDownTime clear it.
     */
    private boolean requesting = false;

    public ForgetPwdPresneter(Context context, IForgetPwd iForgetPwd) {
        this.context = context;
        this.iForgetPwd = iForgetPwd;
    }

    public void checkRegisterPhone(final String driverPhone) {
        // Refuses while a countdown is running or while a check or code request is still in
        // flight, so repeated taps cannot send a second SMS.
        if (countDown != 120 || requesting) {
            iForgetPwd.firgetPwdToast("正在获取验证码");
            return;
        }
        requesting = true;
        CheckRegisterPhoneInput input = new CheckRegisterPhoneInput();
        input.setUserName(driverPhone);
        input.setCallback(new ModulesCallback<CheckRegisterPhoneCBBean>(CheckRegisterPhoneCBBean.class) {
            @Override
            public void onSuccess(CheckRegisterPhoneCBBean bean) {
                switch (bean.getRc()) {
                    // Registered phone: goes straight on to the code request and keeps requesting
                    // set, so the chain stays locked.
                    case 0:
                        getCode(driverPhone);
                        break;
                    // Both result codes give the same not-registered toast; any other nonzero code
                    // shows the server's own message.
                    case 1010005:
                    case 1010007:
                        requesting = false;
                        iForgetPwd.firgetPwdToast("该账号后台未录入");
                        break;
                    default:
                        requesting = false;
                        iForgetPwd.firgetPwdToast(bean.getRmsg());
                        break;
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // A transport failure unlocks the guard so the user can try again at once.
                requesting = false;
                iForgetPwd.firgetPwdToast(context.getResources().getString(R.string.timed_out));
            }
        });
        TccApplication.getInstance().Scheduler("poseidon", "userIsActive", input);
    }

    private void getCode(String driverPhone) {
        GetValidateCodeInput input = new GetValidateCodeInput();
        input.setPhone(driverPhone);
        input.setType(GetValidateCodeInput.CodeType.TYPE_PHONE_PWD);
        input.setCallback(new ModulesCallback<GetValidateCodeCBBean>(GetValidateCodeCBBean.class) {
            @Override
            public void onSuccess(GetValidateCodeCBBean bean) {
                if (bean.getRc() == 0) {
                    // 120 * 1000 ms with a 1000 ms interval; countDown starts at 120, so the first
                    // tick shows 119.
                    downTime = new countDownTime(120 * 1000, 1 * 1000);
                    downTime.start();
                    iForgetPwd.firgetPwdToast("验证短信已发送成功，请稍后！");
                } else {
                    // The code was not sent, so no timer starts and the guard is released here
                    // instead.
                    requesting = false;
                    iForgetPwd.firgetPwdToast(bean.getRmsg());
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                requesting = false;
                iForgetPwd.firgetPwdToast(context.getResources().getString(R.string.timed_out));
            }
        });
        TccApplication.getInstance().Scheduler("poseidon", "getValidateCode", input);
    }

    /**
     * Cancels the timer and returns both flags to idle. If no code was ever sent, downTime is null
     * and nothing is reset, including requesting.
     */
    public void stopDownTime() {
        if (downTime != null) {
            downTime.cancel();
            countDown = 120;
            requesting = false;
        }
    }

    /**
     * Not gated by countDown or requesting, so it can run before, during or after a countdown.
     */
    public void submitPwd(String driverPhone, String password, String vCode) {
        FindPasswordWithPhoneInput input = new FindPasswordWithPhoneInput();
        input.setPhone(driverPhone);
        input.setCode(vCode);
        input.setNewPassword(password);
        input.setCallback(new ModulesCallback<FindPasswordWithPhoneCBBean>(FindPasswordWithPhoneCBBean.class) {
            @Override
            public void onSuccess(FindPasswordWithPhoneCBBean bean) {
                switch (bean.getRc()) {
                    case 0:
                        // A successful reset cancels the countdown, so no further ticks or the
                        // onFinish toast reach the view.
                        stopDownTime();
                        iForgetPwd.firgetPwdToast("密码修改成功，请进行登录操作");
                        iForgetPwd.successfullySet();
                        break;
                    case 1010001:
                        iForgetPwd.firgetPwdToast("验证码已无效，请重新获取");
                        break;
                    case 1010002:
                        iForgetPwd.firgetPwdToast("验证码错误，请重新输入");
                        break;
                    case 1010005:
                        iForgetPwd.firgetPwdToast("该账号后台未录入");
                        break;
                    default:
                        iForgetPwd.firgetPwdToast("设置新密码失败！");
                        break;
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                iForgetPwd.firgetPwdToast(context.getResources().getString(R.string.timed_out));
            }
        });
        TccApplication.getInstance().Scheduler("poseidon", "findPasswordWithPhone", input);
    }

    /**
     * Inner, non-static timer that writes the presenter's countDown and requesting fields
     * directly, so its ticks and its finish change what checkRegisterPhone accepts.
     */
    class countDownTime extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *   {@link #start()} until the countdown is done and {@link #onFinish()}
         *   is called.
         * @param countDownInterval The interval along the way to receive
         *   {@link #onTick(long)} callbacks.
         */
        public countDownTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Decrements the shared counter once per tick and shows it as a string; for example,
            // 120 becomes 119 on the first tick.
            countDown--;
            iForgetPwd.showCountDownTime(countDown + "");
        }

        @Override
        public void onFinish() {
            // Resetting countDown to 120 and clearing requesting on expiry is what lets
            // checkRegisterPhone send a new code.
            countDown = 120;
            requesting = false;
            iForgetPwd.stopCountDownTime();
            iForgetPwd.firgetPwdToast("获取失败，120秒后再进行获取");
        }
    }
}
