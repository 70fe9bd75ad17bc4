/*
 * Drives a logged-in bus driver's main screen while the test server cancels charter orders. With
 * the screen focused, cancelling H3004 must show a dialog listing that order's addresses, time,
 * passenger count and bus-type icon, which its yes button closes. With the process in the
 * background, cancelling H3001 must post a notification naming the order's route and departure
 * time instead.
 */
package com.raltalix.cctsjd.getui.manger;

import static com.raltalix.cctsjd.AppTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Q13 a charter is cancelled before payment (121) or refunded after it (115). */
@RunWith(RobolectricTestRunner.class)
public class CharterBusCancelledTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void cancelledChartersAreShownOrNotified() {
        // The main screen returned by the login helper is given window focus before the first
        // cancel, which is the case the dialog is expected in.
        AppTestSupport.focus(AppTestSupport.logInToMain(R.id.type_choice_lin_bus, AppTestSupport.BUS));
        app.server.cancel("H3004");
        Dialog shown = AppTestSupport.waitForShownDialog("有包车订单已被取消");
        assertEquals("北站", text(shown, R.id.cancel_startaddress));
        assertEquals("机场", text(shown, R.id.cancel_endaddress));
        assertEquals("2024-03-14 09:00:00", text(shown, R.id.cancel_startdate));
        assertEquals("30", text(shown, R.id.cancel_number_people));
        // getCreatedFromResId compares the drawable's source resource, not its pixels.
        assertEquals(R.drawable.bustype_way_one,
                shadowOf(((ImageView) shown.getWindow().findViewById(R.id.cancel_bustype)).getDrawable()).getCreatedFromResId());
        shown.getWindow().findViewById(R.id.cancel_button_yes).performClick();
        assertEquals(false, shown.isShowing());

        AppTestSupport.inBackground(true);
        // inBackground(true) is set before this cancel, so the result is expected as a
        // notification rather than a dialog.
        app.server.cancel("H3001");
        AppTestSupport.waitFor(() -> AppTestSupport.lastNotification() != null);
        assertArrayEquals(new String[]{"通村村包车订单提醒", "您的订单:北站 至 机场 出发时间：2024-03-11 09:00:00已被取消！"},
                AppTestSupport.lastNotification());
    }
}
