/*
 * Tests the single-screen taxi registration, started straight from Robolectric. The first test
 * gets a code for a new phone, is refused with a wrong code, registers with the right one, and
 * then finds the same phone reported as existing. The second covers the phone checks on the code
 * button, the empty-field checks on finish, the countdown reset by pause and resume, and the terms
 * link. Both tests keep the ActivityController so they can drive lifecycle calls.
 */
package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.text;
import static com.raltalix.cctsjd.AppTestSupport.type;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static com.raltalix.cctsjd.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** D11 register as a taxi driver (orphan, started as written): code, registration, phone check, countdown, field checks, terms. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTaxiActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void newPhoneGetsACodeAndRegisters() {
        String phone = "13787654321";
        ActivityController<RegisterTaxiActivity> screen = Robolectric.buildActivity(RegisterTaxiActivity.class).setup();
        RegisterTaxiActivity taxi = screen.get();
        type(taxi, R.id.edit_register_phone, phone);
        click(taxi, R.id.text_register_phone);
        waitForToast("验证码已发送至您的手机，请注意查收");
        String code = app.server.lastSmsCode(phone);
        type(taxi, R.id.edit_pwd, "abc123");
        type(taxi, R.id.edit_get_pwd, "abc123");
        // Appending a digit makes the code wrong without relying on its value. The error toast
        // must come back before the correct code is tried.
        type(taxi, R.id.edit_code, code + "9");
        click(taxi, R.id.tv_register_finish);
        waitForToast("验证码错误");
        type(taxi, R.id.edit_code, code);
        click(taxi, R.id.tv_register_finish);
        waitForToast("注册成功");

        // A pause and resume puts the code button back to its initial state, so it can be tapped
        // again for the same phone.
        screen.pause().resume();
        click(taxi, R.id.text_register_phone);
        // The phone now has an account, so the code request is refused.
        waitForToast("用户已存在，请直接登录！");
    }

    @Test
    public void checksThePhoneCountsDownAndChecksTheFields() {
        ActivityController<RegisterTaxiActivity> screen = Robolectric.buildActivity(RegisterTaxiActivity.class).setup();
        RegisterTaxiActivity taxi = screen.get();
        type(taxi, R.id.edit_register_phone, AppTestSupport.TAXI);
        click(taxi, R.id.text_register_phone);
        waitForToast("用户已存在，请直接登录！");
        // A five-digit number fails the phone format check.
        type(taxi, R.id.edit_register_phone, "12345");
        click(taxi, R.id.text_register_phone);
        waitForToast("请输入正确的手机号码");

        type(taxi, R.id.edit_register_phone, "");
        click(taxi, R.id.tv_register_finish);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        // A valid new number moves the failure on to the empty code.
        type(taxi, R.id.edit_register_phone, "13900000002");
        click(taxi, R.id.tv_register_finish);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        click(taxi, R.id.text_register_phone);
        // Here the countdown shows 50–69 followed by 秒, so it starts near one minute.
        waitFor(() -> text(taxi, R.id.text_register_phone).matches("[56]\\d秒"));
        assertFalse(taxi.findViewById(R.id.text_register_phone).isEnabled());
        // After a pause and resume the button shows its initial label again, so the countdown does
        // not survive the screen leaving the foreground.
        screen.pause().resume();
        assertEquals("验证", text(taxi, R.id.text_register_phone));

        click(taxi, R.id.register_clause_tv);
        assertEquals(ClauseActivity.class.getName(), AppTestSupport.waitForStarted(taxi).getComponent().getClassName());
    }
}
