/*
 * Checks the bus driver's car-switch list. The activity is started with the current car in the
 * `carNo` extra, and the test waits for the ListView adapter to arrive from the server. It moves
 * the single check mark to the other car, confirms, and reads the result code and intent through
 * the Robolectric shadow. It then opens the user information screen to show that the server now
 * links the driver to the chosen car.
 */
package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.BUS;
import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.loggedIn;
import static com.raltalix.cctsjd.AppTestSupport.start;
import static com.raltalix.cctsjd.AppTestSupport.text;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M6 orphan: the bus driver's car list, choosing a car (result 201 with its number). */
@RunWith(RobolectricTestRunner.class)
public class CarSwitchListActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Asks the adapter for a fresh row view with no convert view, so each call reflects the
     * adapter's current checked state. A recycled on-screen view could be stale.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void choosesAnotherCar() {
        loggedIn(R.id.type_choice_lin_bus, BUS);
        // The `carNo` extra names the driver's current car. The row with that number starts
        // checked (row 0 here).
        final CarSwitchListActivity cars = start(new Intent(TccApplication.getInstance(), CarSwitchListActivity.class)
                .putExtra("carNo", "贵A80001"));
        final ListView list = cars.findViewById(R.id.car_switch_lv_content);
        waitFor(() -> list.getAdapter() != null);
        // The server lists two cars for this bus driver, in the order the assertions below rely
        // on.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.select_carno_list_cbx_busno)).isChecked());
        assertEquals("贵A80002", ((android.widget.TextView) row(list, 1).findViewById(R.id.select_carno_list_tv_busno)).getText().toString());

        // Tapping the item layout of row 1 clears row 0's check box, so at most one car is checked
        // at a time.
        row(list, 1).findViewById(R.id.select_carno_list_rl_item).performClick();
        assertFalse(((CheckBox) row(list, 0).findViewById(R.id.select_carno_list_cbx_busno)).isChecked());
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.select_carno_list_cbx_busno)).isChecked());
        // Confirm finishes the activity with result code `SELECT_CAR_NO` and the chosen number in
        // `carNo`. `waitFor` is needed because finishing waits for the server's answer.
        click(cars, R.id.car_switch_tv_confirm);
        waitFor(cars::isFinishing);
        assertEquals(CarSwitchListActivity.SELECT_CAR_NO, shadowOf(cars).getResultCode());
        assertEquals("贵A80002", shadowOf(cars).getResultIntent().getStringExtra("carNo"));

        // the stand-in now has the driver on that car
        final UserInfomationActivity info = start(new Intent(TccApplication.getInstance(), UserInfomationActivity.class));
        // The user information screen reads the bus number back from the server, so this passes
        // only if confirming also sent the switch there.
        waitFor(() -> text(info, R.id.tv_user_bus_number).equals("贵A80002"));
    }
}
