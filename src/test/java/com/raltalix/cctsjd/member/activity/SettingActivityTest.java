package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.TAXI;
import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.loggedIn;
import static com.raltalix.cctsjd.AppTestSupport.start;
import static com.raltalix.cctsjd.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** O1 settings: account security to the password screen with the phone locked, about us (log out: D8). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void opensAccountSecurityAndAboutUs() {
        loggedIn(R.id.type_choice_lin_taxi, TAXI);
        SettingActivity settings = start(new Intent(TccApplication.getInstance(), SettingActivity.class));
        click(settings, R.id.security_account);
        SecurityAccountActivity security = start(shadowOf(settings).getNextStartedActivity());
        click(security, R.id.set_login_pw);
        ForgetPwdActivity password = start(shadowOf(security).getNextStartedActivity());
        assertEquals("忘记密码", text(password, R.id.title));
        assertEquals(TAXI, text(password, R.id.forget_pwd_et_phones));
        assertFalse(password.findViewById(R.id.forget_pwd_et_phones).isEnabled());

        click(settings, R.id.about_us);
        AboutUsActivity about = start(shadowOf(settings).getNextStartedActivity());
        assertEquals("通村村司机端\n版本号：1.0.0", text(about, R.id.plain_text));
    }
}
