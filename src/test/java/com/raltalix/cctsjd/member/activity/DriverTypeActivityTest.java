package com.raltalix.cctsjd.member.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.member.model.DriverInfoEnum;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C1 choose a driver type. */
@RunWith(RobolectricTestRunner.class)
public class DriverTypeActivityTest {

    @Test
    public void choosingTaxiStoresTheTypeAndOpensLogin() {
        DriverTypeActivity activity = Robolectric.buildActivity(DriverTypeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.type_choice_lin_taxi).performClick();
        assertEquals(DriverInfoEnum.driverType.DRIVER_TAXI, DriverInfoDao.getInstance().getDriverType());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
