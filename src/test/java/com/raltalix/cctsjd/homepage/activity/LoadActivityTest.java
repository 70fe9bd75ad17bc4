package com.raltalix.cctsjd.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.member.activity.DriverTypeActivity;
import com.raltalix.cctsjd.member.model.DriverInfoEnum;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B1 launch and route. */
@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {

    private String routeAfterSplash() {
        shadowOf(Looper.getMainLooper()).idle();
        LoadActivity activity = Robolectric.buildActivity(LoadActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void firstStartGoesToDriverTypeChoice() {
        DriverInfoDao.getInstance().clearDriverIofo();
        assertEquals(DriverTypeActivity.class.getName(), routeAfterSplash());
    }

    @Test
    public void storedLoginAndDriverTypeGoToMain() {
        TccApplication app = (TccApplication) TccApplication.getInstance();
        app.setUserId("u-1");
        app.setToken("token-1");
        DriverInfoDao.getInstance().updateDriverType(DriverInfoEnum.driverType.DRIVER_TAXI);
        assertEquals(MainActivity.class.getName(), routeAfterSplash());
    }
}
