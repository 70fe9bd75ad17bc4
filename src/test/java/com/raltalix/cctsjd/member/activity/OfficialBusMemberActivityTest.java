/*
 * Drives the official driver's centre end to end under Robolectric. An official driver is logged
 * in to the main screen, and a Weex module call asks that screen to start the centre; the test
 * then launches the started intent itself. One test reads the masked phone and the version, opens
 * the password screen with its phone field locked, and closes the centre. The other logs out
 * through the confirm-dialog helper shared with SettingActivityTest and waits until the test
 * server no longer counts the phone as signed in.
 */
package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.OFFICIAL;
import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.text;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.homepage.activity.MainActivity;
import com.taobao.weex.WXSDKEngine;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P1 the official driver's centre (opened from the main screen's Weex page); D8 log out from it. */
@RunWith(RobolectricTestRunner.class)
public class OfficialBusMemberActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /** An official driver (the type is stored on the device: the choice screen has no row for it) logs in to the main screen. */
    private static MainActivity officialMain() {
        return AppTestSupport.logInOfficialToMain();
    }

    /** The task page asks for the centre. */
    private static OfficialBusMemberActivity centre(MainActivity main) throws Exception {
        // This is the module call the Weex page would make. idle() runs the pending main-looper
        // work before the test looks for the started intent.
        WXSDKEngine.callModuleMethod("startOfficialBusMyCenterModule", "GoToOfficialBusMyCenter");
        AppTestSupport.idle();
        Intent opened = AppTestSupport.waitForStarted(main);
        // Checking the component first makes a wrong target fail here rather than inside start().
        assertEquals(OfficialBusMemberActivity.class.getName(), opened.getComponent().getClassName());
        return AppTestSupport.start(opened);
    }

    @Test
    public void officialDriverOpensTheCentre() throws Exception {
        OfficialBusMemberActivity centre = centre(officialMain());
        assertEquals("138****0031", text(centre, R.id.user_phone));
        assertEquals("1.0.0", text(centre, R.id.version_value));

        click(centre, R.id.change_pw_block);
        ForgetPwdActivity password = AppTestSupport.start(shadowOf(centre).getNextStartedActivity());
        assertEquals("修改密码", text(password, R.id.title));
        assertEquals(OFFICIAL, text(password, R.id.forget_pwd_et_phones));
        // The phone arrives filled and disabled, so a password change can only target the
        // signed-in number.
        assertFalse(password.findViewById(R.id.forget_pwd_et_phones).isEnabled());

        click(centre, R.id.close);
        assertTrue(centre.isFinishing());
    }

    @Test
    public void officialDriverLogsOutBackToTheTypeChoice() throws Exception {
        MainActivity main = officialMain();
        OfficialBusMemberActivity centre = centre(main);
        click(centre, R.id.logout_block);
        SettingActivityTest.confirmLogout();

        Intent back = AppTestSupport.waitForStarted(centre);
        assertEquals(DriverTypeActivity.class.getName(), back.getComponent().getClassName());
        // Both the main screen and the centre must finish, so going back cannot land on a
        // signed-in screen.
        assertTrue(main.isFinishing() && centre.isFinishing());
        // The server learns of the logout asynchronously, so the test polls instead of asserting
        // once.
        waitFor(() -> !app.server.signedIn(OFFICIAL));
    }
}
