package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.OFFICIAL;
import static com.raltalix.cctsjd.AppTestSupport.PASSWORD;
import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

/** D8 log out from the official driver's centre (opened from the main screen's Weex page). */
@RunWith(RobolectricTestRunner.class)
public class OfficialBusMemberActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void officialDriverLogsOutBackToTheTypeChoice() throws Exception {
        DriverInfoDao.getInstance().updateDriverType(DriverInfoEnum.driverType.DRIVER_OFFICIAL);
        LoginActivity login = AppTestSupport.start(new Intent(TccApplication.getInstance(), LoginActivity.class));
        AppTestSupport.type(login, R.id.login_edt_phone, OFFICIAL);
        AppTestSupport.type(login, R.id.login_edt_pwd, PASSWORD);
        ((CheckBox) login.findViewById(R.id.password_login_cbx_agree)).setChecked(true);
        click(login, R.id.login_tv_login);
        MainActivity main = AppTestSupport.start(AppTestSupport.waitForStarted(login));
        waitFor(() -> ((android.support.v4.view.ViewPager) main.findViewById(R.id.homepage_vp_content)).getAdapter() != null);
        WXSDKEngine.callModuleMethod("startOfficialBusMyCenterModule", "GoToOfficialBusMyCenter");
        AppTestSupport.idle();
        OfficialBusMemberActivity centre = AppTestSupport.start(AppTestSupport.waitForStarted(main));
        click(centre, R.id.logout_block);
        SettingActivityTest.confirmLogout();

        Intent back = AppTestSupport.waitForStarted(centre);
        assertEquals(DriverTypeActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(main.isFinishing() && centre.isFinishing());
        waitFor(() -> !app.server.signedIn(OFFICIAL));
    }
}
