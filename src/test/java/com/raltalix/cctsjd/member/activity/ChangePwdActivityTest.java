/*
 * Exercises the change-password screen from a fresh taxi login. It walks through the local
 * validation toasts, a server-side refusal of a wrong old password, and a successful change. On
 * success the app must log out, send the user back to driver-type choice with `CLEAR_TOP`, and
 * leave the server with the driver signed out and GPS off. A final login with the new password
 * reaching `MainActivity` proves the server stored it.
 */
package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.PASSWORD;
import static com.raltalix.cctsjd.AppTestSupport.TAXI;
import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.type;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static com.raltalix.cctsjd.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.homepage.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** D6 change password (orphan screen, started as UserInfomationActivity does), then log out and back to the type choice. */
@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void changesThePasswordLogsOutAndTheNewOneWorks() {
        // Waits for the login to start its next screen, so the session exists before the change
        // screen is opened.
        AppTestSupport.waitForStarted(AppTestSupport.logIn(R.id.type_choice_lin_taxi, TAXI, PASSWORD));
        ChangePwdActivity change = AppTestSupport.start(new Intent(TccApplication.getInstance(), ChangePwdActivity.class));
        // Each row is old password, new password, repeat, then the expected toast. The toast is
        // read right after the tap with no waiting, so these checks run before any request. In the
        // last case, "abc12" is five characters, one short of the six-character minimum.
        String[][] cases = {{"", "", "", "原密码不能为空"}, {PASSWORD, "", "abc123", "新密码不能为空"},
                {PASSWORD, "abc123", "abc124", "两次密码输入不一致"}, {PASSWORD, "abc12", "abc12", "新密码不足6位"}};
        for (String[] c : cases) {
            submit(change, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // "000000" passes every local check, so the refusal comes from the server and needs
        // `waitForToast`.
        submit(change, "000000", "abc123", "abc123");
        waitForToast("原密码错误");

        submit(change, PASSWORD, "abc123", "abc123");
        waitForToast("密码修改成功，请重新登录！");
        Intent back = AppTestSupport.waitForStarted(change);
        assertEquals(DriverTypeActivity.class.getName(), back.getComponent().getClassName());
        // Masking `getFlags()` with `FLAG_ACTIVITY_CLEAR_TOP` checks that this bit is set while
        // allowing other flags alongside it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        waitFor(change::isFinishing);
        // The server flags are polled because the logout calls complete after the activity
        // finishes.
        waitFor(() -> !app.server.signedIn(TAXI) && !app.server.gpsOn(TAXI));

        LoginActivity login = AppTestSupport.logIn(R.id.type_choice_lin_taxi, TAXI, "abc123");
        assertEquals(MainActivity.class.getName(), AppTestSupport.waitForStarted(login).getComponent().getClassName());
    }

    /**
     * All three fields are rewritten on each call, so one case's input never carries into the
     * next.
     */
    private static void submit(ChangePwdActivity change, String old, String pwd, String again) {
        type(change, R.id.change_pwd_et_yuan_pwd, old);
        type(change, R.id.change_pwd_et_set_pwd, pwd);
        type(change, R.id.change_pwd_et_get_pwd, again);
        click(change, R.id.change_pwd_tv_submit);
    }
}
