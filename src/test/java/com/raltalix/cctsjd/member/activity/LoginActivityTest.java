package com.raltalix.cctsjd.member.activity;

import static org.junit.Assert.assertEquals;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.homepage.activity.MainActivity;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D1 log in, D3 taxi follow-up. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void taxiDriverLogsInAndReachesMain() {
        MainActivity main = AppTestSupport.logInToMain(R.id.type_choice_lin_taxi, AppTestSupport.TAXI);
        assertEquals(AppTestSupport.TAXI, DriverInfoDao.getInstance().getDriverPhone());
    }
}
