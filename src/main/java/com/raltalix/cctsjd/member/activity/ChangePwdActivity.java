/*
 * Changes the driver's password and then forces a fresh login. submitData checks the three fields
 * locally and sends the current and new passwords to the "poseidon" module's updatePwd. Result
 * code 0 runs loginOutDriver, which signs off analytics, stops location reporting, cancels the
 * taxi token for taxi drivers, then logs out. Either outcome of the logout ends in logoutSucceed,
 * which opens the driver-type screen. A text watcher on the confirmation field warns while typing
 * when it differs from the new password.
 */
package com.raltalix.cctsjd.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.app.manger.TccActivityManager;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.location.manger.LocationManager;
import com.raltalix.cctsjd.member.model.DriverInfoEnum;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;
import com.raltalix.energyfly.core.callback.ModulesCallback;
import com.umeng.analytics.MobclickAgent;

import raltalix.beans.callbackbeans.minos.CancelDriverTokenCBBean;
import raltalix.beans.callbackbeans.poseidon.LogoutCBBean;
import raltalix.beans.callbackbeans.poseidon.UpdatePwdCBBean;
import raltalix.beans.inputbeans.minos.CancelDriverTokenInput;
import raltalix.beans.inputbeans.poseidon.LogoutInput;
import raltalix.beans.inputbeans.poseidon.UpdatePwdInput;

/**
 * 修改密码
 */

public class ChangePwdActivity extends TccBaseActivity implements View.OnClickListener, TextWatcher {
    /**
     * Current password, new password and confirmation inputs, passed to submitData in that order.
     */
    private EditText et_yuan_pwd;
    private EditText et_set_pwd;
    private EditText et_get_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initView();
    }

    private void initView() {
        ((ImageView) findViewById(R.id.change_pwd_img_return)).setOnClickListener(this);
        ((TextView) findViewById(R.id.change_pwd_tv_submit)).setOnClickListener(this);
        et_yuan_pwd = (EditText) findViewById(R.id.change_pwd_et_yuan_pwd);
        et_set_pwd = (EditText) findViewById(R.id.change_pwd_et_set_pwd);
        et_get_pwd = (EditText) findViewById(R.id.change_pwd_et_get_pwd);
        // Only the confirmation field is watched; edits to the new-password field trigger no
        // check.
        et_get_pwd.addTextChangedListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_pwd_img_return:
                finish();
                break;
            case R.id.change_pwd_tv_submit:
                // Values are trimmed, so leading and trailing spaces are never part of a password.
                String yuan_pwd = et_yuan_pwd.getText().toString().trim();
                String set_pwd = et_set_pwd.getText().toString().trim();
                String get_pwd = et_get_pwd.getText().toString().trim();

                submitData(yuan_pwd, set_pwd, get_pwd);
                break;
        }
    }

    private void submitData(String yuan_pwd, String set_pwd, String get_pwd) {
        // Checks run in order: empty current, empty new or confirmation, mismatch, then length.
        // The first failure toasts and returns; e.g. "12345" typed in both new fields passes all
        // but the last check.
        if (CommonUtils.isEmptyOrNullString(yuan_pwd)) {
            Toast.makeText(this, "原密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (CommonUtils.isEmptyOrNullString(set_pwd) || CommonUtils.isEmptyOrNullString(get_pwd)) {
            Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!set_pwd.equals(get_pwd)) {
            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        if (get_pwd.length() < 6) {
            Toast.makeText(this, "新密码不足6位", Toast.LENGTH_SHORT).show();
            return;
        }
        UpdatePwdInput updatePwdInput = new UpdatePwdInput();
        updatePwdInput.setPwd(yuan_pwd);
        // The confirmation value is sent as the new password; by here it equals set_pwd.
        updatePwdInput.setNewPwd(get_pwd);

        updatePwdInput.setCallback(new ModulesCallback<UpdatePwdCBBean>(UpdatePwdCBBean.class) {
            @Override
            public void onError(int i, String s) {
                // Any error code gets the same network message, and the screen stays open.
                Toast.makeText(ChangePwdActivity.this, "网络异常，请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(UpdatePwdCBBean updatePwdCBBean) {
                // Code 0 is success and 1010006 means a wrong current password. Any other code
                // shows a generic message and nothing further happens.
                switch (updatePwdCBBean.getRc()) {
                    case 0:
                        Toast.makeText(ChangePwdActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                        // 重新登录
                        loginOutDriver();
                        break;
                    case 1010006:
                        Toast.makeText(ChangePwdActivity.this, "原密码错误", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(ChangePwdActivity.this, "获取本地参数错误，请重试或重启进入！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        TccApplication.getInstance().Scheduler("poseidon", "updatePwd", updatePwdInput);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        int length_all = editable.length();

        // Warns when the trimmed new password is no longer than the confirmation text and the two
        // differ. E.g. new "abcdef" with confirmation "abcdeg" warns on the sixth character;
        // confirmation "abc" does not warn, since 6 > 3.
        if (et_set_pwd.getText().toString().trim().length() <= length_all
                && !et_set_pwd.getText().toString().trim().equals(et_get_pwd.getText().toString().trim())) {
            Toast.makeText(this, "密码输入不一致", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 退出登录
     */
    public void loginOutDriver() {
        // Analytics sign-off and stopping GPS submission happen before any logout request is sent.
        MobclickAgent.onProfileSignOff();
        LocationManager.getInstance().setSubmitGpsStatus(false);
        LocationManager.getInstance().stopLoaction();

        // Only taxi drivers cancel their token. That result is ignored, and logout is sent
        // straight after without waiting, so the two requests are independent.
        if (DriverInfoDao.getInstance().getDriverType().equals(DriverInfoEnum.driverType.DRIVER_TAXI)) {
            CancelDriverTokenInput cancelDriverTokenInput = new CancelDriverTokenInput();
            cancelDriverTokenInput.setCallback(new ModulesCallback<CancelDriverTokenCBBean>(CancelDriverTokenCBBean.class) {
                @Override
                public void onSuccess(CancelDriverTokenCBBean cancelDriverTokenCBBean) {

                }

                @Override
                public void onError(int i, String s) {

                }
            });
            TccApplication.getInstance().Scheduler("Minos", "cancelDriverToken", cancelDriverTokenInput);
        }
        logout();
    }

    /**
     * 调用登出
     */
    private void logout() {
        LogoutInput logoutInput = new LogoutInput();
        logoutInput.setModulesCallback(new ModulesCallback<LogoutCBBean>(LogoutCBBean.class) {
            @Override
            public void onSuccess(LogoutCBBean logoutCBBean) {
                Handler handler = new Handler();
                // A zero delay still posts logoutSucceed as a later message on this thread's
                // looper instead of running it inside the callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        logoutSucceed();
                    }
                }, 0);
            }

            // On a logout error the password has still changed, so the driver is sent to log in
            // again.
            @Override
            public void onError(int i, String s) {
                logoutSucceed();
            }
        });
        TccApplication.getInstance().Scheduler("poseidon", "logout", logoutInput);
    }

    public void logoutSucceed() {
        Toast.makeText(this, "密码修改成功，请重新登录！", Toast.LENGTH_LONG).show();

        Intent intent = new Intent();
        intent.setClass(this, DriverTypeActivity.class);

        // If the driver-type screen is already in the back stack, the activities above it are
        // finished instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        TccActivityManager.getInstance().popNonTabMainActivity();
    }

}
