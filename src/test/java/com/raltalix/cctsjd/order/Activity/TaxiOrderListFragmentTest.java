/*
 * Opens the taxi orders tab after a taxi login and waits for the first page of ten orders. It
 * checks that the TaxiDao cache holds the same count as the screen and that each status shows its
 * texts. It then loads a second page through the footer, checks which screen a tap on each order
 * starts, refreshes page 1 back into the cache, and stops the server to see the timed_out toast
 * leave the rows in place. All helpers read the list field assigned after the tab is clicked.
 */
package com.raltalix.cctsjd.order.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.homepage.activity.MainActivity;
import com.raltalix.hare.daoUtils.TaxiDao;

import raltalix.beans.callbackbeans.hera.UserQueryOrderListCBBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F8 the taxi orders tab: paging with the local cache, each status's text and where a tap leads. */
@RunWith(RobolectricTestRunner.class)
public class TaxiOrderListFragmentTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    private MainActivity main;
    private ListView list;

    @Test
    public void ordersPageThroughTheCacheShowTheirStatusAndOpenTheirScreens() {
        main = AppTestSupport.logInToMain(R.id.type_choice_lin_taxi, AppTestSupport.TAXI);
        AppTestSupport.click(main, R.id.homepage_rl_order);
        list = main.findViewById(R.id.taxi_listView);
        AppTestSupport.waitFor(() -> rows() == 10);
        app.quiet(); // page 1 is asked for twice (created, then shown): both answers are in
        // After page 1 the local cache holds exactly the ten orders shown.
        assertEquals(10, TaxiDao.getIntance().getAll().size());
        assertTrue(shows("T1011", "已完成") && shows("T1011", "待评价"));
        assertTrue(shows("T1010", "已完成") && shows("T1010", "已评价"));
        assertTrue(shows("T1004", "结束订单") && shows("T1005", "已取消") && shows("T1006", "已取消"));
        assertTrue(shows("T1011", "2024-03-14 08:30") && shows("T1011", "甲秀楼") && shows("T1011", "机场"));

        // load more: the second page comes after the cached first one, then there is no more
        View more = footer();
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        AppTestSupport.advance(1500);
        AppTestSupport.waitFor(() -> rows() == 11);
        assertTrue(shows("T1001", "已评价"));
        assertEquals(View.GONE, footer().getVisibility());
        assertEquals(11, TaxiDao.getIntance().getAll().size());

        // taps: evaluated (16) and awaiting evaluation (8, 9) open the evaluation, ended and cancelled nothing
        Intent evaluated = tap("T1010");
        assertEquals(EvaluateActivity.class.getName(), evaluated.getComponent().getClassName());
        assertEquals("3", evaluated.getStringExtra("TypeObject"));
        assertEquals("2", evaluated.getStringExtra("showEvaluate"));
        assertEquals("T1010", ((UserQueryOrderListCBBean) evaluated.getSerializableExtra("evaluateOrder")).getOrderId());
        assertEquals("1", tap("T1011").getStringExtra("showEvaluate"));
        assertEquals("1", tap("T1009").getStringExtra("showEvaluate"));
        assertNull(tap("T1004"));
        assertNull(tap("T1005"));
        assertNull(tap("T1006"));

        // pull to refresh: page 1 replaces the cache
        TaxiOrderListFragment orders = fragment();
        orders.onRefresh();
        AppTestSupport.advance(1500);
        AppTestSupport.waitFor(() -> TaxiDao.getIntance().getAll().size() == 10);
        AppTestSupport.waitFor(() -> rows() == 10);

        // no answer: timed_out, the rows shown stay
        app.server.stop();
        orders.onRefresh();
        AppTestSupport.advance(1500);
        AppTestSupport.waitForToast(TccApplication.getInstance().getString(R.string.timed_out));
        assertEquals(10, rows());
    }

    /**
     * Counts only order items, so the footer is never included; it returns 0 while the adapter is
     * null.
     */
    private int rows() {
        int n = 0;
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            n += list.getAdapter().getItem(i) instanceof UserQueryOrderListCBBean ? 1 : 0;
        }
        return n;
    }

    /**
     * Builds a fresh view for the matching position and throws AssertionError when the order is
     * absent.
     */
    private View row(String orderId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof UserQueryOrderListCBBean && orderId.equals(((UserQueryOrderListCBBean) item).getOrderId())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("no row " + orderId);
    }

    private boolean shows(String orderId, String text) {
        return AppTestSupport.shows(row(orderId), text);
    }

    /** Taps the order's row; returns the screen it started, or null. */
    private Intent tap(String orderId) {
        row(orderId).performClick();
        AppTestSupport.idle();
        Intent next;
        while ((next = shadowOf(main).getNextStartedActivity()) != null && next.getComponent() == null) {
            continue;
        }
        return next;
    }

    /** The list's "查看更多" footer. */
    private View footer() {
        // Takes the adapter's last position as the footer and returns its first child, the view
        // the test taps and checks for visibility.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        return ((android.view.ViewGroup) footer).getChildAt(0);
    }

    /**
     * Throws AssertionError when the main screen holds no orders-tab fragment.
     */
    private TaxiOrderListFragment fragment() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaxiOrderListFragment) {
                return (TaxiOrderListFragment) f;
            }
        }
        throw new AssertionError("no orders tab");
    }
}
