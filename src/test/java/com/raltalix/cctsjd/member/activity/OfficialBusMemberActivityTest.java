package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.OFFICIAL;
import static com.raltalix.cctsjd.AppTestSupport.PASSWORD;
import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.start;
import static com.raltalix.cctsjd.AppTestSupport.text;
import static com.raltalix.cctsjd.AppTestSupport.type;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static com.raltalix.cctsjd.AppTestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.homepage.activity.MainActivity;
import com.raltalix.cctsjd.member.model.DriverInfoEnum;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;
import com.taobao.weex.WXSDKEngine;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P1 the official driver's centre, opened from the task page: masked phone, version, change password, close. */
@RunWith(RobolectricTestRunner.class)
public class OfficialBusMemberActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void officialDriverOpensTheCentre() throws Exception {
        // an official driver's type is stored on the device (the choice screen offers no row for it)
        DriverInfoDao.getInstance().updateDriverType(DriverInfoEnum.driverType.DRIVER_OFFICIAL);
        LoginActivity login = start(new Intent(TccApplication.getInstance(), LoginActivity.class));
        type(login, R.id.login_edt_phone, OFFICIAL);
        type(login, R.id.login_edt_pwd, PASSWORD);
        ((CheckBox) login.findViewById(R.id.password_login_cbx_agree)).setChecked(true);
        click(login, R.id.login_tv_login);
        final MainActivity main = start(waitForStarted(login));
        waitFor(() -> ((ViewPager) main.findViewById(R.id.homepage_vp_content)).getAdapter() != null);

        WXSDKEngine.callModuleMethod("startOfficialBusMyCenterModule", "GoToOfficialBusMyCenter");
        Intent opened = waitForStarted(main);
        assertEquals(OfficialBusMemberActivity.class.getName(), opened.getComponent().getClassName());
        OfficialBusMemberActivity centre = start(opened);
        assertEquals("138****0031", text(centre, R.id.user_phone));
        assertEquals("1.0.0", text(centre, R.id.version_value));

        click(centre, R.id.change_pw_block);
        ForgetPwdActivity password = start(shadowOf(centre).getNextStartedActivity());
        assertEquals("修改密码", text(password, R.id.title));
        assertEquals(OFFICIAL, text(password, R.id.forget_pwd_et_phones));
        assertFalse(password.findViewById(R.id.forget_pwd_et_phones).isEnabled());

        click(centre, R.id.close);
        assertTrue(centre.isFinishing());
    }
}
