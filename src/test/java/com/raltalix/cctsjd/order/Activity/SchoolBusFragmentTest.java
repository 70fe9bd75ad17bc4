/*
 * Drives the school-bus order list fragment hosted in a bare FragmentActivity, waiting until the
 * test server's rows arrive and checking each order's status text. It opens the student screen
 * from the intent a row click started, confirms a student there and tears that screen down, then
 * waits for the list to show the new status. It then books one more child on the server so that
 * completing pick-up first asks for confirmation. The list field must be set before row or status
 * is called. homeList and homeRow are static so that SchoolBusOrderStudentActivityTest can reuse
 * them.
 */
package com.raltalix.cctsjd.order.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import raltalix.beans.callbackbeans.hera.schoolbus.PageSchoolOrderByDriverIdCBBean;

/** I2 the school-bus order list (orphan fragment hosted by a FragmentActivity) and pick-up complete. */
@RunWith(RobolectricTestRunner.class)
public class SchoolBusFragmentTest {
    /**
     * The rule's server field is driven directly below to add a booking while the list is open.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Assigned inside the test once the fragment is hosted; row and status read it and throw
     * NullPointerException if they run earlier.
     */
    private ListView list;

    /**
     * Walks the adapter and skips items that are not ListBean, so other row types never match. It
     * builds a fresh view with getView(i, null, list) so the view reflects the adapter's current
     * data. It returns null when no item has the id, which the waitFor lambda treats as not loaded
     * yet.
     */
    private View row(String id) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i) instanceof PageSchoolOrderByDriverIdCBBean.PageBean.ListBean
                    && id.equals(((PageSchoolOrderByDriverIdCBBean.PageBean.ListBean) a.getItem(i)).getId())) {
                return a.getView(i, null, list);
            }
        }
        return null;
    }

    /**
     * Throws NullPointerException when the row is absent, so it is only called after a wait has
     * seen the row.
     */
    private String status(String id) {
        return ((TextView) row(id).findViewById(R.id.schoolbus_order_tv_status)).getText().toString();
    }

    @Test
    public void pickUpIsCompletedAfterAskingAboutStudentsNotOnBoard() {
        // Logs in with the bus type chosen before the fragment is hosted.
        AppTestSupport.logInToMain(R.id.type_choice_lin_bus, AppTestSupport.BUS);
        FragmentActivity host = AppTestSupport.host(new SchoolBusFragment());
        list = (ListView) host.findViewById(R.id.charteredbus_lv_content);
        // Polls until the adapter is set and SR1 is among its items; a null from row keeps the
        // wait going.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && row("SR1") != null);
        assertEquals("未开始", status("SR1"));
        assertEquals("交易完成", status("SR2"));
        // Before any pick-up the complete control of SR1 is hidden.
        assertEquals(View.GONE, row("SR1").findViewById(R.id.schoolbus_order_rl_i_see).getVisibility());

        // the driver confirms a student on board in the student screen and leaves it
        row("SR1").findViewById(R.id.schoolbus_order_rel_studentinfo).performClick();
        // The click only records the intent; the student screen is built here from that same
        // intent, so it receives the row's extras.
        Intent students = shadowOf(host).getNextStartedActivity();
        ActivityController<SchoolBusOrderStudentActivity> screen =
                Robolectric.buildActivity(SchoolBusOrderStudentActivity.class, students).setup();
        final ListView home = (ListView) homeList(screen.get());
        // Waits for more than two items so that the row searched below has loaded.
        AppTestSupport.waitFor(() -> home.getAdapter() != null && home.getAdapter().getCount() > 2);
        homeRow(home, "小红(13900000002)").findViewById(R.id.student_list_item_but_confirm_ride).performClick();
        AppTestSupport.waitForShownToast("操作完成");
        // Takes the screen through pause, stop and destroy, as leaving it would; the next wait
        // expects the list to show the new status afterwards.
        screen.pause().stop().destroy();
        AppTestSupport.waitFor(() -> status("SR1").equals("正在进行"));

        // a parent has just booked another child, not yet on board
        app.server.createSchoolBusOrder("13900000002", "小华", "SR1");
        row("SR1").findViewById(R.id.schoolbus_order_rl_i_see).performClick();
        Dialog ask = AppTestSupport.waitForShownDialog("还有学生未上车，是否确定接送完成");
        ask.findViewById(R.id.dialog_school_bus_tv_look).performClick();
        AppTestSupport.waitFor(() -> status("SR1").equals("交易完成"));
    }

    /**
     * Picks the fragment whose "riding" argument is "2". It throws AssertionError rather than
     * returning null, so a missing list fails with a message.
     */
    static View homeList(SchoolBusOrderStudentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && "2".equals(f.getArguments().getString("riding"))) {
                return f.getView().findViewById(R.id.schoolbus_list_lv_list);
            }
        }
        throw new AssertionError("no home list");
    }

    /**
     * Matches rows by the text they show, via AppTestSupport.shows, and builds a fresh view for
     * each position. It throws when nothing matches, so it cannot serve as a not-loaded check
     * inside waitFor.
     */
    static View homeRow(ListView list, String name) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            View v = a.getView(i, null, list);
            if (AppTestSupport.shows(v, name)) {
                return v;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
