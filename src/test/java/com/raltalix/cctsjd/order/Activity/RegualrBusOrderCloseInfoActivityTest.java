/*
 * Checks the closed-order detail screen against the fake server held by the AppTestSupport rule.
 * The test logs in as a bus driver, hosts the order list fragment, taps a row to capture the
 * Intent it starts, and launches the detail activity from that Intent. A finished order is checked
 * field by field, including its rating and tags. A cancelled order is checked for its status and
 * hidden evaluation block. Last, the first Intent is started again with the server stopped, to
 * check the timeout toast.
 */
package com.raltalix.cctsjd.order.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.RatingBar;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import raltalix.beans.callbackbeans.hera.QueryPageOrderRegularBusRmCBBean;

/** G6 the closed or finished regular-bus order, opened from the order list. */
@RunWith(RobolectricTestRunner.class)
public class RegualrBusOrderCloseInfoActivityTest {
    /**
     * The rule supplies app.server, the fake backend that the list and the detail screen load from
     * and that the last step stops.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /** Taps the order's row in the regular-bus list and returns the screen it opens. */
    private static Intent tapRow(FragmentActivity host, String orderId) {
        // The caller must already have waited for the adapter, because the list loads
        // asynchronously and getAdapter is null until then.
        android.widget.ListView list = (android.widget.ListView) host.findViewById(R.id.regularbus_lv_content);
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            // The instanceof test skips any adapter item that is not an order bean before the
            // cast, so non-order rows cannot throw here.
            if (a.getItem(i) instanceof QueryPageOrderRegularBusRmCBBean && orderId.equals(((QueryPageOrderRegularBusRmCBBean) a.getItem(i)).getId())) {
                // getView with a null convertView inflates a fresh row for that position. Clicking
                // its item layout runs the fragment's click handler, and Robolectric records the
                // activity it starts instead of launching it.
                a.getView(i, null, list).findViewById(R.id.regularbus_list_item_rl_item).performClick();
            }
        }
        // Returns null if no row matched. If several rows matched, only the first recorded start
        // is returned here.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void finishedOrderShowsItsRatingAndCancelledOrderItsStatus() {
        AppTestSupport.logInToMain(R.id.type_choice_lin_bus, AppTestSupport.BUS);
        final FragmentActivity host = AppTestSupport.host(new RegularBusListFragment());
        // Tapping before this condition holds would find no adapter on the list.
        AppTestSupport.waitFor(() -> ((android.widget.ListView) host.findViewById(R.id.regularbus_lv_content)).getAdapter() != null);
        Intent rated = tapRow(host, "B2004");
        // Starting from the captured Intent keeps whatever extras the list put on it, so the
        // screen gets the same input as a real tap.
        final RegualrBusOrderCloseInfoActivity info = AppTestSupport.start(rated);
        assertEquals("贵A80001", AppTestSupport.text(info, R.id.regularbus_order_close_tv_carno));
        assertEquals("已完成", AppTestSupport.text(info, R.id.regularbus_order_close_tv_status_info));
        assertEquals("2024-03-05 07:50", AppTestSupport.text(info, R.id.regularbus_order_close_tv_time));
        assertEquals("1人", AppTestSupport.text(info, R.id.regularbus_order_close_tv_peoplecont));
        assertEquals("手机尾号：0002", AppTestSupport.text(info, R.id.regularbus_order_close_tv_phone));
        assertEquals("北站", AppTestSupport.text(info, R.id.regularbus_order_close_tv_startaddre));
        assertEquals("机场", AppTestSupport.text(info, R.id.regularbus_order_close_tv_endaddre));
        assertEquals("线上付款¥12.00", AppTestSupport.text(info, R.id.regularbus_order_close_tv_cost));
        assertEquals("用户评价", AppTestSupport.text(info, R.id.regularbus_order_close_tv_evaluate_title));
        // The evaluation text is waited for rather than asserted, because it is not yet present
        // when the other fields are. The star and tag checks that follow rely on it having
        // arrived.
        AppTestSupport.waitFor(() -> AppTestSupport.text(info, R.id.regularbus_order_close_tv_evaluate).equals("满意"));
        // A delta of 0 makes the rating comparison exact, so 4 stars must be set precisely.
        assertEquals(4f, ((RatingBar) info.findViewById(R.id.regularbus_order_close_rb_star)).getRating(), 0f);
        View tags = info.findViewById(R.id.regularbus_order_close_sgv_evaluate);
        assertTrue(AppTestSupport.shows(tags, "准时"));
        assertEquals("车内整洁", AppTestSupport.text(info, R.id.regularbus_order_close_tv_customevaluate));

        // The same host is reused. The first recorded start was already consumed, so this returns
        // the Intent for the cancelled row.
        RegualrBusOrderCloseInfoActivity cancelled = AppTestSupport.start(tapRow(host, "B2005"));
        assertEquals("已取消", AppTestSupport.text(cancelled, R.id.regularbus_order_close_tv_status_info));
        assertEquals(View.GONE, cancelled.findViewById(R.id.regularbus_order_close_lin_evaluate).getVisibility());

        // With the server stopped, starting a new detail activity from the reused rated Intent can
        // only end in the timed_out toast.
        app.server.stop();
        AppTestSupport.start(rated);
        AppTestSupport.waitForShownToast(TccApplication.getInstance().getString(R.string.timed_out));
    }
}
