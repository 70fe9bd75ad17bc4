/*
 * Covers bus-driver registration across two screens. The test sends a code, fills the first form,
 * hands on to RegisterBusActivity, submits there, and finally logs in with the new account. A
 * second test walks the first screen's local checks one field at a time. NEW_PHONE and
 * fillLicences are shared with RegisterBusActivityTest, and the @Before step sets a fixed device
 * Android ID before each test.
 */
package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.text;
import static com.raltalix.cctsjd.AppTestSupport.type;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static com.raltalix.cctsjd.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.homepage.activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** D10 register as a bus driver: RegisterNextActivity, then RegisterBusActivity (orphans, started as written). */
@RunWith(RobolectricTestRunner.class)
public class RegisterNextActivityTest {
    /**
     * A phone with no account when a test starts, so both registration flows can use it.
     */
    static final String NEW_PHONE = "13900000001";

    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Before
    public void deviceHasAnId() {
        // Writes Settings.Secure.ANDROID_ID through Robolectric's content resolver, so any code
        // reading the device id gets this fixed value.
        Settings.Secure.putString(TccApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789");
    }

    @Test
    public void busDriverRegistersInTwoStepsThenLogsIn() {
        RegisterNextActivity next = Robolectric.buildActivity(RegisterNextActivity.class).setup().get();
        type(next, R.id.edit_register_phone, NEW_PHONE);
        click(next, R.id.text_register_phone);
        waitForToast("验证码已发送至您的手机，请注意查收");
        // The button becomes a countdown label. A match of 100–119 followed by 秒 shows the
        // countdown started near two minutes, and the disabled check shows a second send is
        // blocked meanwhile.
        waitFor(() -> text(next, R.id.text_register_phone).matches("1[01]\\d秒"));
        assertFalse(next.findViewById(R.id.text_register_phone).isEnabled());

        // The code is taken from what the test server recorded for this phone, so the test never
        // depends on its value.
        type(next, R.id.edit_code, app.server.lastSmsCode(NEW_PHONE));
        type(next, R.id.edit_pwd, "abc123");
        type(next, R.id.edit_get_pwd, "abc123");
        type(next, R.id.edit_bus_number, "贵A80002");
        type(next, R.id.edit_plate_number, "VLC012");
        type(next, R.id.edit_driving_licence, "DLC012");
        click(next, R.id.tv_register_next);
        // The bus screen is started from the intent the first screen actually recorded, so the
        // real hand-off extras are used.
        RegisterBusActivity bus = AppTestSupport.start(shadowOf(next).getNextStartedActivity());
        fillLicences(bus);
        click(bus, R.id.tv_register_submit);
        waitForToast("注册成功");
        assertEquals(LoginActivity.class.getName(), shadowOf(bus).getNextStartedActivity().getComponent().getClassName());

        // Logging in through the bus row with the new phone and password shows the server stored
        // the account.
        LoginActivity login = AppTestSupport.logIn(R.id.type_choice_lin_bus, NEW_PHONE, "abc123");
        assertEquals(MainActivity.class.getName(), AppTestSupport.waitForStarted(login).getComponent().getClassName());
    }

    @Test
    public void firstStepChecksThePhoneAndEachField() {
        RegisterNextActivity next = Robolectric.buildActivity(RegisterNextActivity.class).setup().get();
        type(next, R.id.edit_register_phone, AppTestSupport.BUS);
        click(next, R.id.text_register_phone);
        // An existing bus account is refused before any code is sent, and the button keeps its
        // initial label instead of counting down.
        waitForToast("用户已存在，请直接登录！");
        assertEquals("验证", text(next, R.id.text_register_phone));

        type(next, R.id.edit_register_phone, "");
        click(next, R.id.tv_register_next);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        type(next, R.id.edit_register_phone, NEW_PHONE);
        // Each row holds a field id (as text), the value to type, and the toast expected next.
        // Typing a valid value moves the failure on to the next check, so the rows also fix the
        // check order. The confirmation field is never typed here, so the last row ends on the two
        // passwords differing.
        String[][] steps = {
                {"" + R.id.edit_code, "", "验证码不能为空"}, {"" + R.id.edit_code, "12", "请输入4位数正确的验证码"},
                {"" + R.id.edit_code, "1234", "密码不能为空"}, {"" + R.id.edit_pwd, "abc", "请输入6-20位的密码"},
                {"" + R.id.edit_pwd, "abc123", "车牌号不能为空"}, {"" + R.id.edit_bus_number, "贵A80002", "行驶证不能为空"},
                {"" + R.id.edit_plate_number, "VLC012", "驾驶证不能为空"}, {"" + R.id.edit_driving_licence, "DLC012", "两次输入密码不一致"}};
        for (String[] step : steps) {
            type(next, Integer.parseInt(step[0]), step[1]);
            click(next, R.id.tv_register_next);
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Fills all six licence fields that RegisterBusActivity checks before it looks at the phone.
     */
    static void fillLicences(RegisterBusActivity bus) {
        type(bus, R.id.edit_certifi, "DCC-9");
        type(bus, R.id.edit_operation, "OP-9");
        type(bus, R.id.edit_bus_schedule, "1路");
        type(bus, R.id.edit_record, "一级");
        type(bus, R.id.edit_second_record, "MT-9");
        type(bus, R.id.edit_bus_license, "EN-9");
    }
}
