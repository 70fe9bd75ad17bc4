/*
 * Exercises the regular-bus order list fragment, hosted in a bare FragmentActivity and filled from
 * the fake server. The helpers keep the XListView in a field and address rows by order id,
 * skipping header and footer views. One test checks each status's label and buttons, which screen
 * a tap opens, and cancel and got-on actions on the server. The other test checks paging by ten
 * through the footer, and that a pull-to-refresh with the server stopped keeps the loaded rows.
 */
package com.raltalix.cctsjd.order.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.custonview.XListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** G5 the regular-bus order list (orphan fragment hosted by a FragmentActivity). */
@RunWith(RobolectricTestRunner.class)
public class RegularBusListFragmentTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Set by openList. rows, row and footer all read it, so each test must call openList first.
     */
    private XListView list;

    private FragmentActivity openList() {
        AppTestSupport.logInToMain(R.id.type_choice_lin_bus, AppTestSupport.BUS);
        FragmentActivity host = AppTestSupport.host(new RegularBusListFragment());
        list = (XListView) host.findViewById(R.id.regularbus_lv_content);
        // The list has loaded only when it has an adapter and at least one order row, not just the
        // adapter.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && rows() > 0);
        return host;
    }

    private int rows() {
        ListAdapter a = list.getAdapter();
        // The XListView adapter counts its header and footer views too, so both are subtracted to
        // leave only orders.
        return a.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The row of the order with this id (rows are newest first). */
    private View row(String orderId) {
        ListAdapter a = list.getAdapter();
        // getView inflates a new row on every call, so a returned view reflects the data at that
        // moment. Later state must be read by calling row again.
        for (int i = list.getHeaderViewsCount(); i < a.getCount() - list.getFooterViewsCount(); i++) {
            View v = a.getView(i, null, list);
            if (orderId.equals(((raltalix.beans.callbackbeans.hera.QueryPageOrderRegularBusRmCBBean) a.getItem(i)).getId())) {
                return v;
            }
        }
        // Throwing on a missing id lets a bare row(...) call act as an assertion, as the paging
        // test does.
        throw new AssertionError("no row " + orderId);
    }

    private static String status(View row) {
        return ((android.widget.TextView) row.findViewById(R.id.regularbus_list_item_tv_status_info)).getText().toString();
    }

    @Test
    public void eachStatusShowsItsButtonsAndOpensItsScreen() {
        FragmentActivity host = openList();
        // Five seeded orders fit in one page, so all show without paging.
        assertEquals(5, rows());
        View cancelled = row("B2005"), rated = row("B2004"), paid = row("B2003"), unpaid = row("B2002");
        assertEquals("已取消", status(cancelled));
        assertEquals(View.GONE, cancelled.findViewById(R.id.regularbus_list_item_lin_but).getVisibility());
        assertEquals("已完成", status(rated));
        assertTrue(AppTestSupport.shows(rated, "线上付款¥12.00"));
        assertTrue(AppTestSupport.shows(rated, "已评价"));
        assertEquals("已付款", status(paid));
        assertTrue(AppTestSupport.shows(paid, "未接到乘客"));
        assertTrue(AppTestSupport.shows(paid, "已接到乘客"));
        assertEquals("待付款", status(unpaid));
        assertTrue(AppTestSupport.shows(unpaid, "取消订单"));
        assertTrue(AppTestSupport.shows(unpaid, "手机尾号：0002"));

        // Cancelled and finished rows open the close-info screen, while a paid row opens the map
        // with its orderId.
        cancelled.findViewById(R.id.regularbus_list_item_rl_item).performClick();
        Intent closed = shadowOf(host).getNextStartedActivity();
        assertEquals(RegualrBusOrderCloseInfoActivity.class.getName(), closed.getComponent().getClassName());
        rated.findViewById(R.id.regularbus_list_item_tv_received_passengers).performClick();
        assertEquals(RegualrBusOrderCloseInfoActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        paid.findViewById(R.id.regularbus_list_item_rl_item).performClick();
        Intent map = shadowOf(host).getNextStartedActivity();
        assertEquals(RegularBusCarInfoMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("B2003", map.getStringExtra("orderId"));

        // cancel the unpaid order: the server cancels it and the row turns cancelled from the local store
        unpaid.findViewById(R.id.regularbus_list_item_tv_no_passengers_received).performClick();
        // The cancel button of the unpaid row opens the same confirmation dialog as the map,
        // confirmed with cancel_true.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_true).performClick();
        // The earlier unpaid view is stale, so the row is fetched again until its status text
        // changes.
        AppTestSupport.waitFor(() -> status(row("B2002")).equals("已取消"));
        assertEquals(5, app.server.orderStatus("B2002"));

        // the paid passenger got on: confirmed, then the list reloads
        paid.findViewById(R.id.regularbus_list_item_tv_received_passengers).performClick();
        // Confirming the got-on dialog sets status 10. After the reload, the row shows the
        // finished status and awaits a rating.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gotonbus_tv_confirm).performClick();
        AppTestSupport.waitFor(() -> status(row("B2003")).equals("已完成"));
        assertTrue(AppTestSupport.shows(row("B2003"), "待评价"));
        assertEquals(10, app.server.orderStatus("B2003"));
    }

    @Test
    public void ordersPageInTensAndStayWhenOffline() {
        // Six new orders plus the five seeded ones make 11, one more than the ten shown per page.
        for (int i = 0; i < 6; i++) {
            app.server.createRegularBusOrder("13900000001", "贵A80001", 1);
        }
        FragmentActivity host = openList();
        assertEquals(10, rows());
        // The footer is the adapter's last position, and it offers more orders while further pages
        // remain.
        assertTrue(AppTestSupport.shows(footer(), "查看更多"));
        clickText(footer(), "查看更多");
        // The clock is moved on before waiting, so the second page loads and adds exactly one row,
        // making 11.
        AppTestSupport.advance(1500);
        AppTestSupport.waitFor(() -> rows() == 11);
        // B2001 is the oldest order, so with newest first it arrives only with the second page.
        row("B2001");
        // With every order loaded, the footer no longer offers more.
        assertFalse(AppTestSupport.shows(footer(), "查看更多"));

        // pulled down while the server cannot be reached: the stored orders stay
        app.server.stop();
        long t = SystemClock.uptimeMillis();
        // A synthetic drag of 390 px downward from the top, sharing one down time, triggers the
        // list's pull-to-refresh.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
        AppTestSupport.advance(1500);
        AppTestSupport.waitForShownToast(TccApplication.getInstance().getString(R.string.timed_out));
        // The failed refresh shows the timeout toast but keeps the 11 rows already loaded.
        assertEquals(11, rows());
    }

    private View footer() {
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text equals the given text,
     * not only the first match.
     */
    private static void clickText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
