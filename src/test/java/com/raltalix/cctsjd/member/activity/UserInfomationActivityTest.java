/*
 * Logs in as a taxi driver and checks that the driver information screen fills its car list and
 * its detail fields from the test server's data for that account.
 */
package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.TAXI;
import static com.raltalix.cctsjd.AppTestSupport.loggedIn;
import static com.raltalix.cctsjd.AppTestSupport.start;
import static com.raltalix.cctsjd.AppTestSupport.text;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M6 orphan: the driver's details, a taxi driver's car list (the bus layout: CarSwitchListActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class UserInfomationActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void showsTheTaxiDriversDetails() {
        loggedIn(R.id.type_choice_lin_taxi, TAXI);
        final UserInfomationActivity info = start(new Intent(TccApplication.getInstance(), UserInfomationActivity.class));
        final ListView cars = info.findViewById(R.id.lv_bus);
        // The list gets its adapter asynchronously, so the wait guards the getView call; row 0 is
        // built straight from the adapter with the ListView as parent.
        waitFor(() -> cars.getAdapter() != null);
        TextView car = cars.getAdapter().getView(0, null, cars).findViewById(R.id.tv_taxi_bus);
        assertEquals("贵A12345", car.getText().toString());
        // The phone field shows the login account itself, the TAXI constant.
        assertEquals(TAXI, text(info, R.id.tv_taxt_user_info_phone));
        assertEquals("C1", text(info, R.id.tv_taxi_user_driving));
        assertEquals("DCC001", text(info, R.id.tv_taxi_user_cer));
    }
}
