/*
 * Checks the settings screen for a taxi driver in three tests: logout reached through the main
 * screen's "me" tab, logout while the server cannot be reached, and the account-security and
 * about-us entries. Before logging out, the first test stores two push messages with function
 * types 8 and 122. After logout the type 8 message must be gone and the type 122 one kept.
 * confirmLogout is shared with OfficialBusMemberActivityTest, so both driver types confirm through
 * the same dialog.
 */
package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.TAXI;
import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.loggedIn;
import static com.raltalix.cctsjd.AppTestSupport.start;
import static com.raltalix.cctsjd.AppTestSupport.text;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.homepage.activity.MainActivity;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModel;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModelDao;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** O1 settings: account security to the password screen with the phone locked, about us; D8 log out (main screen, "me" tab, settings). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void taxiDriverLogsOutBackToTheTypeChoice() {
        MainActivity main = AppTestSupport.logInToMain(R.id.type_choice_lin_taxi, TAXI);
        // Two stored messages with different function types show that logout removes only some
        // pushed messages: 8 is deleted, 122 is kept.
        store("m8", 8);
        store("m122", 122);
        click(main, R.id.homaepage_lin_member);
        main.findViewById(R.id.setting).performClick();
        SettingActivity setting = AppTestSupport.start(AppTestSupport.waitForStarted(main));
        click(setting, R.id.my_logout_block);
        confirmLogout();

        Intent back = AppTestSupport.waitForStarted(setting);
        assertEquals(DriverTypeActivity.class.getName(), back.getComponent().getClassName());
        // Masking with FLAG_ACTIVITY_CLEAR_TOP checks that flag alone, whatever other flags the
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(main.isFinishing() && setting.isFinishing());
        // Polls until the server shows the taxi phone both signed out and with GPS off, since both
        // reach the server asynchronously.
        waitFor(() -> !app.server.signedIn(TAXI) && !app.server.gpsOn(TAXI));
        assertEquals(null, PushMessageModelDao.getInstance().queryFindById("m8"));
        assertEquals(122, PushMessageModelDao.getInstance().queryFindById("m122").getMessageFunctionType());
    }

    @Test
    public void logoutWithoutAnAnswerStillReturnsToTheTypeChoice() {
        loggedIn(R.id.type_choice_lin_taxi, TAXI);
        SettingActivity setting = start(new Intent(TccApplication.getInstance(), SettingActivity.class));
        // With the server stopped, the logout call gets no answer, yet the screen must still move
        // on to the type choice.
        app.server.stop();
        click(setting, R.id.my_logout_block);
        confirmLogout();
        assertEquals(DriverTypeActivity.class.getName(), AppTestSupport.waitForStarted(setting).getComponent().getClassName());
    }

    @Test
    public void opensAccountSecurityAndAboutUs() {
        loggedIn(R.id.type_choice_lin_taxi, TAXI);
        SettingActivity settings = start(new Intent(TccApplication.getInstance(), SettingActivity.class));
        click(settings, R.id.security_account);
        SecurityAccountActivity security = start(shadowOf(settings).getNextStartedActivity());
        click(security, R.id.set_login_pw);
        ForgetPwdActivity password = start(shadowOf(security).getNextStartedActivity());
        // Reached through account security, the password screen has the forgotten-password title
        // rather than the centre's change title, but it still locks the phone field.
        assertEquals("忘记密码", text(password, R.id.title));
        assertEquals(TAXI, text(password, R.id.forget_pwd_et_phones));
        assertFalse(password.findViewById(R.id.forget_pwd_et_phones).isEnabled());

        click(settings, R.id.about_us);
        AboutUsActivity about = start(shadowOf(settings).getNextStartedActivity());
        // The about text is the app name and the version, joined by a newline.
        assertEquals("通村村司机端\n版本号：1.0.0", text(about, R.id.plain_text));
    }

    /** Finds the shown confirm dialog by its question (the main screen's update dialog may come later) and taps "确定". */
    static void confirmLogout() {
        // Matching on the question text picks the right dialog when more than one is showing. A
        // null result fails here rather than at the click.
        Dialog confirm = AppTestSupport.shownDialog("您确定要退出吗？");
        assertNotNull(confirm);
        confirm.findViewById(R.id.alertdilog_button_yes).performClick();
        // Runs the work queued by the tap, so callers can then wait for the next screen.
        AppTestSupport.idle();
    }

    /**
     * Stores a shown push message with an empty JSON body and the current time; only the id and
     * the function type matter to the logout test.
     */
    private static void store(String id, int functionType) {
        PushMessageModel message = new PushMessageModel();
        message.setMessageId(id);
        message.setMessageContent("{}");
        message.setMessgaeTime(System.currentTimeMillis());
        message.setMessageIsShow(true);
        message.setMessageFunctionType(functionType);
        PushMessageModelDao.getInstance().addMsg(message);
    }
}
