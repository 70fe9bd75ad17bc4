/*
 * Hosts the charter order fragment in a bare FragmentActivity after a bus driver login and checks
 * the rows built for three charter orders from the test server, then the call, evaluate and
 * confirm-arrival buttons. Rows are found by order id, not by position, so the checks do not
 * depend on list order. One confirmation is refused because the server cancelled the order first,
 * and one succeeds after a new paid order is pulled into the list.
 */
package com.raltalix.cctsjd.order.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.custonview.XListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import raltalix.beans.callbackbeans.hera.charterbus.ListDriverCharterOrderListCBBean;

/** H2 the charter order list (orphan fragment hosted by a FragmentActivity), H3 confirm arrival. */
@RunWith(RobolectricTestRunner.class)
public class CharteredBusFragmentTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Set in the test before row is called.
     */
    private XListView list;

    /**
     * Scans every adapter position and returns a view for the first
     * ListDriverCharterOrderListCBBean with the given id, skipping items of other types; returns
     * null when none matches, which lets waits poll until an order shows up.
     */
    private View row(String orderId) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i) instanceof ListDriverCharterOrderListCBBean && orderId.equals(((ListDriverCharterOrderListCBBean) a.getItem(i)).getOrderId())) {
                return a.getView(i, null, list);
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void chartersShowTheirStatusAndArrivalIsConfirmed() {
        AppTestSupport.logInToMain(R.id.type_choice_lin_bus, AppTestSupport.BUS);
        FragmentActivity host = AppTestSupport.host(new CharteredBusFragment());
        list = (XListView) host.findViewById(R.id.charteredbus_lv_content);
        // Both the adapter and the in-progress order arrive asynchronously, so the wait needs both
        // before any row is read.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && row("H3001") != null);
        assertEquals("已取消", text(row("H3003"), R.id.charteredbus_list_tv_status));
        assertEquals("¥0", text(row("H3003"), R.id.charteredbus_list_tv_refund_cost));
        assertEquals("已完成", text(row("H3002"), R.id.charteredbus_list_tv_status));
        assertEquals("2024-03-12 18:00", text(row("H3002"), R.id.charteredbus_list_tv_endtime));
        assertEquals("已评价", text(row("H3002"), R.id.charteredbus_list_tv_evaluate));
        View going = row("H3001");
        assertEquals("进行中", text(going, R.id.charteredbus_list_tv_status));
        assertEquals("线上¥800.00", text(going, R.id.charteredbus_list_tv_cost));
        assertEquals("北站东广场", text(going, R.id.charteredbus_list_tv_station));
        // A row with no end time hides its end-time block.
        assertEquals(View.GONE, going.findViewById(R.id.charteredbus_list_lin_endtime).getVisibility());

        going.findViewById(R.id.charteredbus_list_img_call).performClick();
        // The call button starts a dial intent whose data is a tel: uri for the order's number.
        assertEquals("tel:13900000001", shadowOf(host).getNextStartedActivity().getDataString());
        row("H3002").findViewById(R.id.charteredbus_list_tv_evaluate).performClick();
        Intent evaluate = shadowOf(host).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        // The evaluate button passes TypeObject 2 and the order bean itself as evaluateOrder.
        assertEquals("2", evaluate.getStringExtra("TypeObject"));
        assertEquals("H3002", ((ListDriverCharterOrderListCBBean) evaluate.getSerializableExtra("evaluateOrder")).getOrderId());
        // Starting the captured intent shows the stored evaluation for this order.
        final View evaluation = AppTestSupport.start(evaluate).getWindow().getDecorView();
        AppTestSupport.waitFor(() -> AppTestSupport.shows(evaluation, "非常满意") && AppTestSupport.shows(evaluation, "司机很好"));

        // the passenger has had the trip refunded meanwhile: the server refuses
        app.server.cancel("H3001");
        going.findViewById(R.id.charteredbus_list_img_complete).performClick();
        AppTestSupport.waitForShownToast("订单状态已变更，请刷新");

        // a new paid charter appears after a pull; its arrival is confirmed
        String id = app.server.createCharterOrder("13900000002", AppTestSupport.BUS, "甲秀楼", "机场", 10, 300);
        app.server.pay(id);
        // Pull gesture: down at y 10, move to 400, up, then 1.5 s for the delayed reload.
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
        AppTestSupport.advance(1500);
        AppTestSupport.waitFor(() -> row(id) != null);
        row(id).findViewById(R.id.charteredbus_list_img_complete).performClick();
        AppTestSupport.waitForShownToast("确认成功");
        AppTestSupport.waitFor(() -> text(row(id), R.id.charteredbus_list_tv_status).equals("已完成"));
        assertEquals("待评价", text(row(id), R.id.charteredbus_list_tv_evaluate));
        // The server records the confirmed arrival as status 14.
        assertEquals(14, app.server.orderStatus(id));
    }
}
