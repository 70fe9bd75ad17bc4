/*
 * Tests the order hall in two setups: for a taxi driver it is part of the main screen, and for a
 * bus driver openHall hosts it on its own in a FragmentActivity. Orders reach the hall as pushes
 * from the test server, are announced through the speech synthesizer and listed, then grabbed,
 * declined, accepted with a fare or refused, and each outcome is checked in the list, in toasts
 * and dialogs and in the server's order status. The field hall and the row and rows helpers that
 * take a list id serve the bus tests only.
 */
package com.raltalix.cctsjd.order.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocationClient;
import com.iflytek.cloud.SpeechSynthesizer;
import com.igexin.sdk.PushManager;
import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.event.ExistsNewMessageEvent;
import com.raltalix.cctsjd.getui.model.PushTaxiOrderModel;
import com.raltalix.cctsjd.homepage.activity.MainActivity;
import com.raltalix.cctsjd.order.common.OrderEnum;
import com.raltalix.cctsjd.order.presenter.SchoolBusOrderRefreshSingle;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModel;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModelDao;

import de.greenrobot.event.EventBus;

import raltalix.beans.callbackbeans.hera.UserQueryOrderListCBBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * F1 the taxi hall's services, F2 pushed orders (Q8), F3 grabbing and its refusals, F4 declining and Q9; for a bus
 * driver (the fragment hosted by a FragmentActivity): G1, G2 (Q14, Q15), H1 (Q12), I1 (Q16) the pushed bus orders, Q18
 * the car taken.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTheHallFragmentTest {
    /**
     * Two passenger accounts, and the bus number used for regular-bus requests.
     */
    static final String PASSENGER_A = "13900000001", PASSENGER_B = "13900000002", BUS_NO = "贵A80001";

    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Runs before and after each test so a location changed by one test does not carry into the
     * next.
     */
    @Before
    @After
    public void defaultLocation() {
        AMapLocationClient.setLocation(36.661269, 117.206212);
    }

    @Test
    public void hallStartsItsServicesListsPushedOrdersAndDropsDeclinedOrCancelledOnes() {
        MainActivity main = AppTestSupport.logInToMain(R.id.type_choice_lin_taxi, AppTestSupport.TAXI);
        ListView list = main.findViewById(R.id.taxilistView);
        // A taxi driver sees the taxi list, and the fragment_order_cb_setele block is GONE.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_order_cb_setele).getVisibility());

        // GPS submission is on and follows the 10 s location fixes
        assertTrue(app.server.driverGps(AppTestSupport.TAXI) != null);
        AMapLocationClient.setLocation(26.61, 106.71);
        AppTestSupport.advance(10000);
        AppTestSupport.waitFor(() -> app.server.driverGps(AppTestSupport.TAXI)[0] == 26.61);

        // a taxi warning reaches the main screen's red dot through the hall's listener
        EventBus.getDefault().post(new ExistsNewMessageEvent(false));
        View tips = main.findViewById(R.id.homepage_tv_receipt_message_tips);
        assertEquals(View.INVISIBLE, tips.getVisibility());
        app.server.sendMessage(AppTestSupport.TAXI, "出租车管理处", "注意安全");
        AppTestSupport.waitFor(() -> tips.getVisibility() == View.VISIBLE);

        // pushed orders top the list, the same passenger's earlier order is dropped
        String first = app.server.createTaxiOrder(PASSENGER_A, "北站", "机场", 3);
        String other = app.server.createTaxiOrder(PASSENGER_B, "花果园", "甲秀楼", 1.5);
        String newest = app.server.createTaxiOrder(PASSENGER_A, "甲秀楼", "机场", 2);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(View.GONE, main.findViewById(R.id.mEmptyView).getVisibility());
        View row = row(list, 0);
        // The row shows the first 16 characters of the use time.
        String useTime = ((PushTaxiOrderModel) list.getAdapter().getItem(0)).getUseTime();
        assertTrue(AppTestSupport.shows(row, useTime.substring(0, 16)));
        assertTrue(AppTestSupport.shows(row, "甲秀楼") && AppTestSupport.shows(row, "机场"));
        // The fare is shown with two decimals and the unit, along with the passenger count.
        assertTrue(AppTestSupport.shows(row, "2.00元") && AppTestSupport.shows(row, "1人"));
        assertTrue(AppTestSupport.shows(row(list, 1), "1.50元"));
        // The newest order is announced by speech.
        assertTrue(SpeechSynthesizer.getLastText().startsWith("您有新出租车订单！行程：甲秀楼至机场"));
        // All three pushes are stored with function type 122 and marked shown, the dropped one
        // included.
        int orders = 0;
        for (PushMessageModel m : PushMessageModelDao.getInstance().queryMsgAll()) {
            if (m.getMessageFunctionType() == 122) {
                assertTrue(m.isMessageIsShow());
                orders++;
            }
        }
        assertEquals(3, orders);

        // declining removes the order without a request
        row.findViewById(R.id.tv_decline).performClick();
        AppTestSupport.idle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, app.server.orderStatus(newest));

        // the passenger cancelling while the order waits (1151005) removes it too
        app.server.cancel(other);
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.mEmptyView).getVisibility());
        assertEquals(1, app.server.orderStatus(first));
    }

    @Test
    public void grabbingOpensTheMapOrIsRefusedByTheOrdersState() {
        MainActivity main = AppTestSupport.logInToMain(R.id.type_choice_lin_taxi, AppTestSupport.TAXI);
        ListView list = main.findViewById(R.id.taxilistView);

        // cancelled by the passenger while the push was lost: 1100104
        String cancelled = app.server.createTaxiOrder(PASSENGER_A, "北站", "机场", 3);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The push service is stopped for the cancel and turned back on after it, so the cancel
        // push is not received, the row is still there, and the refusal comes from the grab
        // request.
        PushManager.getInstance().stopService(main);
        app.server.cancel(cancelled);
        PushManager.getInstance().turnOnPush(main);
        grab(list, 0);
        AppTestSupport.waitForToast("该订单已被用户取消!");
        assertEquals(0, list.getAdapter().getCount());

        // taken by another driver: 1100130
        String taken = app.server.createTaxiOrder(PASSENGER_A, "北站", "机场", 3);
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        // Another driver account takes the order on the server first.
        app.server.takeTaxiOrder("13800000002", taken);
        grab(list, 0);
        AppTestSupport.waitForToast("该订单已被其他司机接单!");
        assertEquals(0, list.getAdapter().getCount());

        // granted: loading, then the map with the pushed order, the item removed
        String mine = app.server.createTaxiOrder(PASSENGER_B, "花果园", "甲秀楼", 1.5);
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        row(list, 0).findViewById(R.id.tv_accept_order).performClick();
        // The loading dialog is checked right after the click, before anything idles, because it
        // closes once the grab answers.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(AppTestSupport.shows(loading.getWindow().getDecorView(), "正在接单…"));
        // waitForStarted returns the intent the hall started; by then the loading dialog is gone.
        Intent map = AppTestSupport.waitForStarted(main);
        assertFalse(loading.isShowing());
        assertEquals(TaxiMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(OrderEnum.mapType.PUSH_ORDER, map.getSerializableExtra("mapType"));
        UserQueryOrderListCBBean order = (UserQueryOrderListCBBean) map.getSerializableExtra("acceptOrderModel");
        assertEquals(mine, order.getOrderId());
        assertEquals("花果园", order.getStartAdd());
        // The order handed to the map carries the pushed data, the end latitude included as a
        // string.
        assertEquals("26.5737", order.getEndAddLat());
        assertEquals(PASSENGER_B, order.getUseUserPhone());
        assertEquals(0, list.getAdapter().getCount());
        // A granted grab leaves the order at status 23 on the server.
        assertEquals(23, app.server.orderStatus(mine));

        // already in an order: 1100129, the dialog leads to the orders tab
        app.server.createTaxiOrder(PASSENGER_A, "北站", "机场", 3);
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        grab(list, 0);
        // The loading dialog stays the latest until the refusal dialog appears, so the wait skips
        // it.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != loading && ShadowDialog.getLatestDialog().isShowing());
        Dialog busy = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.shows(busy.getWindow().getDecorView(), "您有正在进行中的订单"));
        busy.findViewById(R.id.is_ordering_tv_orderinfo).performClick();
        AppTestSupport.idle();
        assertFalse(busy.isShowing());
        ViewPager pager = main.findViewById(R.id.homepage_vp_content);
        // The dialog's order-info button moves the main pager to page 2, and the order stays
        // listed.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(1, list.getAdapter().getCount());

        // no answer: timed_out
        app.server.stop();
        grab(list, 0);
        AppTestSupport.waitForToast(TccApplication.getInstance().getString(R.string.timed_out));

    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static void grab(ListView list, int position) {
        // idle runs the queued tasks so the click's immediate effects are in place when grab
        // returns.
        row(list, position).findViewById(R.id.tv_accept_order).performClick();
        AppTestSupport.idle();
    }

    /**
     * Set by openHall; the bus tests read their lists from this activity.
     */
    private FragmentActivity hall;

    private MainActivity openHall() {
        MainActivity main = AppTestSupport.logInToMain(R.id.type_choice_lin_bus, AppTestSupport.BUS);
        // The fragment is hosted on its own after the login, and openHall returns the main screen
        // for the pager checks.
        hall = AppTestSupport.host(new OrderTheHallFragment());
        return main;
    }

    private View row(int listId, int position) {
        ListView list = (ListView) hall.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Zero before an adapter is set, so waits can poll from the start.
     */
    private int rows(int listId) {
        ListView list = (ListView) hall.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void pushedRegularBusRequestsAreListedAcceptedOrRefused() {
        openHall();
        // Regular-bus requests are listed in the hall's listView.
        app.server.createRegularBusOrder(PASSENGER_A, BUS_NO, 2);
        AppTestSupport.waitFor(() -> rows(R.id.listView) == 1);
        assertTrue(SpeechSynthesizer.getLastText().startsWith("您有新班车订单！行程：北站至机场"));
        assertTrue(AppTestSupport.shows(row(R.id.listView, 0), "2人"));
        // the same passenger asks again: the newer request replaces the older one
        String again = app.server.createRegularBusOrder(PASSENGER_A, BUS_NO, 1);
        String other = app.server.createRegularBusOrder(PASSENGER_B, BUS_NO, 3);
        AppTestSupport.waitFor(() -> rows(R.id.listView) == 2);
        assertTrue(AppTestSupport.shows(row(R.id.listView, 0), "3人"));
        assertTrue(AppTestSupport.shows(row(R.id.listView, 1), "1人"));

        // a fare must be a positive amount
        row(R.id.listView, 0).findViewById(R.id.regularbus_order_rl_accepted).performClick();
        Dialog fare = ShadowDialog.getLatestDialog();
        fare.findViewById(R.id.order_receiving_money_tv_confirm).performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        ((EditText) fare.findViewById(R.id.order_receiving_money_edt_money)).setText("0");
        fare.findViewById(R.id.order_receiving_money_tv_confirm).performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        // the passenger cancels while the driver is typing (208): row and dialog go
        app.server.cancel(other);
        AppTestSupport.waitFor(() -> rows(R.id.listView) == 1);
        assertFalse(fare.isShowing());

        // refuse
        row(R.id.listView, 0).findViewById(R.id.regularbus_order_rl_reject).performClick();
        AppTestSupport.waitFor(() -> rows(R.id.listView) == 0);
        assertEquals(7, app.server.orderStatus(again));
        assertEquals(3, app.server.orderStatus(other));

        // accept with a fare: the trip map opens
        String taken = app.server.createRegularBusOrder(PASSENGER_B, BUS_NO, 1);
        AppTestSupport.waitFor(() -> rows(R.id.listView) == 1);
        row(R.id.listView, 0).findViewById(R.id.regularbus_order_rl_accepted).performClick();
        fare = ShadowDialog.getLatestDialog();
        ((EditText) fare.findViewById(R.id.order_receiving_money_edt_money)).setText("15");
        // A fare of 15 is accepted: the hall starts the regular-bus map with the order id, the
        // server reports status 8, and both the row and the dialog are gone.
        fare.findViewById(R.id.order_receiving_money_tv_confirm).performClick();
        Intent map = AppTestSupport.waitForStarted(hall);
        assertEquals(RegularBusCarInfoMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(taken, map.getStringExtra("orderId"));
        assertEquals(8, app.server.orderStatus(taken));
        assertEquals(0, rows(R.id.listView));
        assertFalse(fare.isShowing());

        // accepting an order the passenger has just cancelled (the push not yet handled)
        String late = app.server.createRegularBusOrder(PASSENGER_A, BUS_NO, 1);
        AppTestSupport.waitFor(() -> rows(R.id.listView) == 1);
        row(R.id.listView, 0).findViewById(R.id.regularbus_order_rl_accepted).performClick();
        fare = ShadowDialog.getLatestDialog();
        ((EditText) fare.findViewById(R.id.order_receiving_money_edt_money)).setText("15");
        // The cancel lands after the dialog opened and before confirming, with no wait in between,
        // so the confirm request meets a cancelled order and the refusal toast shows; the row is
        // removed too.
        app.server.cancel(late);
        fare.findViewById(R.id.order_receiving_money_tv_confirm).performClick();
        AppTestSupport.waitForShownToast("订单已被用户取消");
        assertEquals(0, rows(R.id.listView));
        assertEquals(3, app.server.orderStatus(late));
    }

    @Test
    public void paidCharterOrdersAreListedUntilSeen() {
        MainActivity main = openHall();
        // Each charter order is listed once it is paid, the online one first and the offline one
        // later.
        String online = app.server.createCharterOrder(PASSENGER_A, AppTestSupport.BUS, "北站", "机场", 20, 600);
        String offline = app.server.createCharterOrder(PASSENGER_B, AppTestSupport.BUS, "甲秀楼", "北站", 8, 200);
        app.server.pay(online);
        AppTestSupport.waitFor(() -> rows(R.id.listViewjoborder) == 1);
        assertTrue(SpeechSynthesizer.getLastText().startsWith("您有新包车订单！行程：北站至机场"));
        app.server.payOffline(offline);
        AppTestSupport.waitFor(() -> rows(R.id.listViewjoborder) == 2);
        assertTrue(SpeechSynthesizer.getLastText().startsWith("您有新包车订单！行程：甲秀楼至北站"));
        // The offline order sits at row 0 with its offline label, so the newer charter is listed
        // first.
        assertTrue(AppTestSupport.shows(row(R.id.listViewjoborder, 0), "¥200.00(线下支付)"));
        View row = row(R.id.listViewjoborder, 1);
        assertTrue(AppTestSupport.shows(row, "20"));
        assertTrue(AppTestSupport.shows(row, "¥600.00"));
        // Acknowledging removes the row and moves the main pager to page 1.
        row.findViewById(R.id.charteredbus_order_rl_i_see).performClick();
        AppTestSupport.idle();
        assertEquals(1, rows(R.id.listViewjoborder));
        assertTrue(AppTestSupport.shows(row(R.id.listViewjoborder, 0), "甲秀楼"));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.homepage_vp_content)).getCurrentItem());
    }

    @Test
    public void carTakenByAnotherDriverIsReported() {
        MainActivity main = openHall();
        // With the main screen focused, the car-taken push shows a dialog and no notification is
        // posted.
        AppTestSupport.focus(main);
        String text = "您正在驾驶的车辆已被其他司机选择，请重新选择车辆。";
        // Another driver account takes car C011.
        app.server.takeCar("13800000012", "C011");
        Dialog taken = AppTestSupport.waitForShownDialog(text);
        assertEquals(null, AppTestSupport.lastNotification());
        taken.findViewById(R.id.dialog_school_bus_tv_look).performClick();
        assertFalse(taken.isShowing());

        // in the background a notification is posted too
        app.server.takeCar(AppTestSupport.BUS, "C012");
        AppTestSupport.inBackground(true);
        app.server.takeCar("13800000012", "C012");
        AppTestSupport.waitFor(() -> AppTestSupport.lastNotification() != null);
        assertArrayEquals(new String[]{"通村村车辆提醒", "通村村车辆提醒"}, AppTestSupport.lastNotification());
    }

    @Test
    public void pushedSchoolBusOrderOpensItsStudents() {
        openHall();
        // no school-bus order list is open
        SchoolBusOrderRefreshSingle.getInstance().initSchoolBusOrderRefresh(null);
        app.server.createSchoolBusOrder(PASSENGER_B, "小华", "SR1");
        AppTestSupport.waitFor(() -> rows(R.id.order_the_hall_lv_schoolbus) == 1);
        // The whole announcement is compared, not just its start.
        assertEquals("您有新定制班车订单！行程：第一小学至花果园站", SpeechSynthesizer.getLastText());
        View row = row(R.id.order_the_hall_lv_schoolbus, 0);
        assertTrue(AppTestSupport.shows(row, "回家3/返校3"));
        // The row's button starts SchoolBusOrderStudentActivity with the order, school-bus,
        // get-off station and car ids as extras.
        row.findViewById(R.id.schoolbus_order_tv_evaluate).performClick();
        Intent students = shadowOf(hall).getNextStartedActivity();
        assertEquals(SchoolBusOrderStudentActivity.class.getName(), students.getComponent().getClassName());
        assertEquals("SR1", students.getStringExtra("orderId"));
        assertEquals("OS1", students.getStringExtra("schoolBusId"));
        assertEquals("ST1", students.getStringExtra("getOffStationId"));
        assertEquals("C011", students.getStringExtra("carId"));
        // Acknowledging removes the row from the school-bus list.
        row.findViewById(R.id.schoolbus_order_rl_i_see).performClick();
        AppTestSupport.idle();
        assertEquals(0, rows(R.id.order_the_hall_lv_schoolbus));
    }
}
