/*
 * Covers a passenger cancelling a regular-bus order. While the map screen for B2002 is open and
 * focused, the cancel dialog shows that order's route and date, and its yes button finishes the
 * map. With the process in the background, cancelling B2003 posts a notification and still shows a
 * dialog with the generic title. The @After stops the polling timer held by the car-query
 * singleton after each test.
 */
package com.raltalix.cctsjd.getui.manger;

import static com.raltalix.cctsjd.AppTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.order.Activity.RegularBusCarInfoMapActivity;
import com.raltalix.cctsjd.order.utils.QueryRegualrBusRoadCar;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Q3 a passenger cancels an accepted regular-bus order (201). */
@RunWith(RobolectricTestRunner.class)
public class RegularBusCancelledTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @After
    public void stopPolling() {
        // The timer belongs to the singleton rather than to the activity, so it is stopped
        // explicitly.
        QueryRegualrBusRoadCar.getInstance().onStopQueryCarTimer();
    }

    @Test
    public void cancelOfTheOpenOrderClosesItsMapAndAnyOtherIsNotified() {
        AppTestSupport.logInToMain(R.id.type_choice_lin_bus, AppTestSupport.BUS);
        final RegularBusCarInfoMapActivity map = AppTestSupport.start(new Intent(TccApplication.getInstance(),
                RegularBusCarInfoMapActivity.class).putExtra("orderId", "B2002"));
        // The map is only focused and the order cancelled after the bus number is shown, so the
        // dialog has the order's details to display.
        AppTestSupport.waitFor(() -> AppTestSupport.text(map, R.id.car_info_map_tv_busno).length() > 0);
        AppTestSupport.focus(map);
        app.server.cancel("B2002");
        Dialog open = AppTestSupport.waitForShownDialog("班车订单已被取消");
        assertEquals("北站", text(open, R.id.cancel_jobstartaddress));
        assertEquals("机场", text(open, R.id.cancel_jobendaddress));
        assertEquals("2024-03-03 07:50", text(open, R.id.cancel_jobdate));
        open.getWindow().findViewById(R.id.cancel_job_yes).performClick();
        // Confirming the dialog for the open order must finish its map screen.
        assertTrue(map.isFinishing());
        assertTrue(!open.isShowing());

        // in the background: a notification, and the dialog names no open order
        AppTestSupport.inBackground(true);
        app.server.cancel("B2003");
        AppTestSupport.waitForShownDialog("有班车订单已被取消");
        assertArrayEquals(new String[]{"通村村班车订单提醒", "您的订单:北站 至 机场 出发时间：2024-03-04 07:50:00已被取消！"},
                AppTestSupport.lastNotification());
    }
}
