/*
 * Robolectric tests drive the forgot-password screen against the test server held by the
 * AppTestSupport rule. The first test goes from a failed login, through the login screen's link,
 * to requesting an SMS code. It then reads that code back from the server, submits a new password
 * and logs in with it. The second test checks the screen's local validation messages, the resend
 * countdown and its guard, the 120-second reset, and the timeout once the server is stopped. Steps
 * inside each test build on the server and screen state left by earlier steps, so their order
 * matters.
 */
package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.TAXI;
import static com.raltalix.cctsjd.AppTestSupport.advance;
import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.text;
import static com.raltalix.cctsjd.AppTestSupport.type;
import static com.raltalix.cctsjd.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

/** D5 forgot password: reset by SMS code, then log in with the new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void resetBySmsCodeThenLogInWithTheNewPassword() {
        // The wrong password makes login fail, so the login screen stays open and its
        // forget-password link can be tapped.
        LoginActivity login = AppTestSupport.logIn(R.id.type_choice_lin_taxi, TAXI, "000000");
        waitForToast("用户名或密码错误");
        click(login, R.id.login_tv_forget_password);
        // waitForStarted yields the intent the login screen launched, and start runs it, so the
        // new screen gets the extras the login screen put in.
        ForgetPwdActivity forget = AppTestSupport.start(AppTestSupport.waitForStarted(login));
        assertEquals("忘记密码", text(forget, R.id.title));
        type(forget, R.id.forget_pwd_et_phones, TAXI);
        click(forget, R.id.forget_pwd_tv_get_code);
        waitForToast("验证短信已发送成功，请稍后！");
        // Right after a successful send, the button shows the countdown from 119 seconds and stays
        // disabled until it ends.
        assertEquals("119秒重新获取", text(forget, R.id.forget_pwd_tv_get_code));
        assertFalse(forget.findViewById(R.id.forget_pwd_tv_get_code).isEnabled());

        type(forget, R.id.forget_pwd_et_set_pwd, "abc123");
        type(forget, R.id.forget_pwd_et_get_pwd, "abc123");
        // The code comes from the server's record of the last SMS sent to this phone, so the
        // submit carries exactly the code that was issued.
        type(forget, R.id.forget_pwd_et_code, app.server.lastSmsCode(TAXI));
        click(forget, R.id.forget_pwd_tv_submit);
        waitForToast("密码修改成功，请进行登录操作");
        // A successful reset finishes the screen, which returns the flow to login.
        assertTrue(forget.isFinishing());

        // Reaching MainActivity with the new password shows the server stored it.
        login = AppTestSupport.logIn(R.id.type_choice_lin_taxi, TAXI, "abc123");
        assertEquals(MainActivity.class.getName(), AppTestSupport.waitForStarted(login).getComponent().getClassName());
    }

    @Test
    public void codeRequestAndSubmitChecksAndAnswers() {
        // With a "phone" extra, the phone field is locked to that number, so the code request goes
        // out for a phone the server does not know.
        ForgetPwdActivity forget = AppTestSupport.start(new Intent(TccApplication.getInstance(), ForgetPwdActivity.class)
                .putExtra("title", "修改密码").putExtra("phone", "13800000003"));
        assertFalse(forget.findViewById(R.id.forget_pwd_et_phones).isEnabled());
        click(forget, R.id.forget_pwd_tv_get_code);
        waitForToast("该账号后台未录入");
        forget = AppTestSupport.start(new Intent(TccApplication.getInstance(), ForgetPwdActivity.class).putExtra("title", "忘记密码"));
        // A seven-digit number fails the format check before any request, so the toast can be read
        // at once without waiting.
        type(forget, R.id.forget_pwd_et_phones, "1380000");
        click(forget, R.id.forget_pwd_tv_get_code);
        assertEquals("输入号码格式不正确", ShadowToast.getTextOfLatestToast());

        // Each row holds phone, new password, repeat, code and the expected toast. Each row passes
        // the check the row before failed, for example row two has a valid phone but only five
        // characters. Row five reaches the server before any code was sent from this screen, and
        // the last row uses an unregistered phone.
        String[][] submits = {{"1380000", "", "", "", "输入号码格式不正确"}, {TAXI, "abc12", "abc12", "", "新密码不足6位"},
                {TAXI, "abc123", "abc124", "", "两次密码不一致"}, {TAXI, "abc123", "abc123", "", "请输入验证码"},
                {TAXI, "abc123", "abc123", "1234", "验证码已无效，请重新获取"}, {"13900000009", "abc123", "abc123", "1234", "该账号后台未录入"}};
        for (String[] s : submits) {
            type(forget, R.id.forget_pwd_et_phones, s[0]);
            type(forget, R.id.forget_pwd_et_set_pwd, s[1]);
            type(forget, R.id.forget_pwd_et_get_pwd, s[2]);
            type(forget, R.id.forget_pwd_et_code, s[3]);
            // Typing a differing repeat already raises its own mismatch toast while typing; the
            // submit toast that follows has different wording.
            if (s[2].equals("abc124")) {
                assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
            }
            click(forget, R.id.forget_pwd_tv_submit);
            waitForToast(s[4]);
        }

        type(forget, R.id.forget_pwd_et_phones, TAXI);
        click(forget, R.id.forget_pwd_tv_get_code);
        waitForToast("验证短信已发送成功，请稍后！");
        // A second tap during the countdown sends nothing and only toasts that a code is being
        // fetched.
        click(forget, R.id.forget_pwd_tv_get_code);
        assertEquals("正在获取验证码", ShadowToast.getTextOfLatestToast());
        // The code field still holds 1234 from the last loop row, which is not the code just sent,
        // so the server rejects it.
        click(forget, R.id.forget_pwd_tv_submit);
        waitForToast("验证码错误，请重新输入");
        // Moving the clock by 120000 ms ends the countdown: the label resets, the button is
        // enabled again, and the expiry toast is the latest one.
        advance(120000);
        assertEquals("获取失败，120秒后再进行获取", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", text(forget, R.id.forget_pwd_tv_get_code));
        assertTrue(forget.findViewById(R.id.forget_pwd_tv_get_code).isEnabled());

        // Once the server is stopped, a code request ends with the app's timed_out string.
        app.server.stop();
        click(forget, R.id.forget_pwd_tv_get_code);
        waitForToast(forget.getString(R.string.timed_out));
    }
}
