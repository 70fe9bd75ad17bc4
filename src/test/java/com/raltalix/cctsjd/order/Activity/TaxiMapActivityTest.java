/*
 * Logs in as a taxi driver, has the test server push a passenger order to the hall and accepts it
 * there; grabToMap records the new order's id and builds TaxiMapActivity from the intent the hall
 * started. The first test follows one order through the map's markers, route, trip buttons and
 * payment, checking the server's order status after each step. The second opens maps from the
 * orders tab in each status through openFromList, cancels from both sides and checks the
 * background notification. The fields main and orderId are shared by the helpers and overwritten
 * by each login and grab. Each finished map goes through close before the next order is grabbed.
 */
package com.raltalix.cctsjd.order.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.homepage.activity.MainActivity;
import com.raltalix.cctsjd.order.common.OrderEnum;

import raltalix.beans.callbackbeans.hera.UserQueryOrderListCBBean;


import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** F5 the trip map, K3 the passenger's position, F6 the trip buttons, F7 cancelling, Q6 paid (132), Q7 cancelled (128). */
@RunWith(RobolectricTestRunner.class)
public class TaxiMapActivityTest {
    /**
     * Passenger phone numbers; they own the created orders and are the number the call button
     * dials.
     */
    static final String PASSENGER_A = "13900000001", PASSENGER_B = "13900000002";

    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Set by logInToMain at the start of each test; every helper finds its lists and fragments
     * through it.
     */
    private MainActivity main;
    /**
     * Overwritten by each grabToMap, so listed, openFromList and server status checks always refer
     * to the most recently grabbed order.
     */
    private String orderId;

    /**
     * Runs both before and after each test so that a location moved during one test does not carry
     * into the next.
     */
    @Before
    @After
    public void defaultLocation() {
        AMapLocationClient.setLocation(36.661269, 117.206212);
    }

    @Test
    public void pushedOrderRunsThroughTheTripButtonsToOnlinePayment() {
        main = AppTestSupport.logInToMain(R.id.type_choice_lin_taxi, AppTestSupport.TAXI);
        // A tip of 1.5 is shown as "1.50元" on the map.
        ActivityController<TaxiMapActivity> controller = grabToMap(PASSENGER_B, "花果园", "甲秀楼", 1.5);
        TaxiMapActivity map = controller.get();

        // F5: markers, the planned route with its distance, tip and time, the layout's buttons
        AppTestSupport.waitFor(() -> map.getAmap().getPolylines().size() == 1);
        assertEquals(new LatLng(26.5606, 106.6478), marker(map, "起点").getPosition());
        assertEquals(new LatLng(26.5737, 106.7131), marker(map, "终点").getPosition());
        Polyline line = map.getAmap().getPolylines().get(0);
        assertEquals(new LatLng(26.5606, 106.6478), line.getPoints().get(0));
        assertEquals(R.drawable.icon_road_arrow_green, line.getCustomTexture().getResourceId());
        assertEquals("6.66公里", AppTestSupport.text(map, R.id.map_tv_km));
        assertEquals("1.50元", AppTestSupport.text(map, R.id.map_tv_tip));
        // Only the length of the time text is checked, not its content.
        assertEquals(16, AppTestSupport.text(map, R.id.map_tv_time).length());
        assertEquals("拨打电话", AppTestSupport.text(map, R.id.map_tv_green));
        assertEquals("接到乘客", AppTestSupport.text(map, R.id.map_tv_red));
        assertEquals(16f, map.getAmap().getCameraPosition().zoom, 0);

        // K3: the passenger's newer fix moves the passenger marker; the driver marker follows the fixes
        app.server.movePassenger(PASSENGER_B, 26.57, 106.66);
        AppTestSupport.waitFor(() -> marker(map, "乘客位置") != null
                && marker(map, "乘客位置").getPosition().equals(new LatLng(26.57, 106.66)));
        // Sets a new fixed location and then advances the clock 10000 ms, after which the driver
        // marker is expected at that fix.
        AMapLocationClient.setLocation(26.565, 106.65);
        AppTestSupport.advance(10000);
        assertEquals(new LatLng(26.565, 106.65), marker(map, "我的位置").getPosition());

        // F6 in order: call, pick up (polling stops), navigation, arrive
        AppTestSupport.click(map, R.id.map_tv_green);
        // The call button starts a dial intent whose data is the passenger's number.
        Intent dial = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + PASSENGER_B, dial.getDataString());
        // After pick-up the buttons change, cancelling is hidden, the passenger marker is removed
        // and the server status becomes 24.
        AppTestSupport.click(map, R.id.map_tv_red);
        AppTestSupport.waitFor(() -> "到达终点".equals(AppTestSupport.text(map, R.id.map_tv_red)));
        assertEquals("进入导航", AppTestSupport.text(map, R.id.map_tv_green));
        assertEquals(View.GONE, map.findViewById(R.id.map_journey_tv_cancel_order).getVisibility());
        assertNull(marker(map, "乘客位置"));
        assertEquals(24, app.server.orderStatus(orderId));
        // After pick-up the green button only shows a toast.
        AppTestSupport.click(map, R.id.map_tv_green);
        assertEquals("导航功能暂未开放", ShadowToast.getTextOfLatestToast());
        AppTestSupport.click(map, R.id.map_tv_red);
        AppTestSupport.waitFor(() -> "在线付款".equals(AppTestSupport.text(map, R.id.map_tv_red)));
        assertEquals("线下支付", AppTestSupport.text(map, R.id.map_tv_green));
        assertEquals(25, app.server.orderStatus(orderId));

        // online payment: a zero amount is refused, 20 is requested once
        AppTestSupport.click(map, R.id.map_tv_red);
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.dialog_online_payment_edt_money)).setText("0");
        pay.findViewById(R.id.dialog_online_payment_tv_confirm).performClick();
        assertEquals("请输入有效金额", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isShowing());
        ((EditText) pay.findViewById(R.id.dialog_online_payment_edt_money)).setText("20");
        pay.findViewById(R.id.dialog_online_payment_tv_confirm).performClick();
        AppTestSupport.waitFor(() -> "已发起收款：20.00".equals(AppTestSupport.text(map, R.id.map_tv_red)));
        assertFalse(pay.isShowing());
        assertEquals(41, app.server.orderStatus(orderId));
        // A second online request after one is already pending is refused.
        AppTestSupport.click(map, R.id.map_tv_red);
        assertEquals("不能再次发起线上付款", ShadowToast.getTextOfLatestToast());

        // Q6: the passenger pays (132)
        app.server.pay(orderId);
        AppTestSupport.waitFor(() -> "已收款：20.00".equals(AppTestSupport.text(map, R.id.map_tv_red)));

        // offline payment once paid online: 1100432 closes the map
        AppTestSupport.click(map, R.id.map_tv_green);
        ShadowDialog.getLatestDialog().findViewById(R.id.offline_tv_true).performClick();
        AppTestSupport.waitForToast("乘客已线上付款");
        assertTrue(map.isFinishing());
        assertEquals(42, app.server.orderStatus(orderId));
        close(controller);
    }

    @Test
    public void listOrdersOpenTheMapInTheirStateAndCancellationsCloseIt() {
        main = AppTestSupport.logInToMain(R.id.type_choice_lin_taxi, AppTestSupport.TAXI);

        // F7: the driver cancels from the map; the list shows status 22
        ActivityController<TaxiMapActivity> controller = grabToMap(PASSENGER_A, "北站", "机场", 3);
        AppTestSupport.click(controller.get(), R.id.map_journey_tv_cancel_order);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.shows(confirm.getWindow().getDecorView(), "确定要取消该订单吗？"));
        confirm.findViewById(R.id.cancel_true).performClick();
        AppTestSupport.waitFor(() -> controller.get().isFinishing());
        assertEquals(22, app.server.orderStatus(orderId));
        close(controller);
        assertEquals(22, listed(orderId).getStatus());

        // Q7: the passenger cancels an accepted order while the driver is on the main screen
        ActivityController<TaxiMapActivity> second = grabToMap(PASSENGER_B, "花果园", "甲秀楼", 1.5);
        // Return leaves the map without cancelling, so the order stays open for the passenger-side
        // cancel below.
        AppTestSupport.click(second.get(), R.id.map_journey_tv_return);
        close(second);
        AppTestSupport.waitFor(() -> listed(orderId).getStatus() == 23); // the orders tab's reload after the grab is in
        // A cancel from the passenger's side while the map is closed is announced by a dialog on
        // the main screen; confirming it moves the listed status to 21.
        app.server.cancel(orderId);
        AppTestSupport.waitForShownDialog("有出租车订单被取消").findViewById(R.id.cancel_taxi_yes).performClick();
        AppTestSupport.waitFor(() -> listed(orderId).getStatus() == 21);

        // Q7: the open order cancelled while the app is in the background: notification, then the map closes
        ActivityController<TaxiMapActivity> third = grabToMap(PASSENGER_A, "甲秀楼", "机场", 2);
        // Marking the app as backgrounded makes the cancel also post a notification; the first
        // notification posted is checked. The app returns to the foreground before the dialog is
        // confirmed, and the open map then finishes.
        AppTestSupport.inBackground(true);
        app.server.cancel(orderId);
        Dialog cancelled = AppTestSupport.waitForShownDialog("出租车订单已被取消");
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("通村村出租车订单提醒", notification.extras.getString(Notification.EXTRA_TITLE));
        AppTestSupport.inBackground(false);
        cancelled.findViewById(R.id.cancel_taxi_yes).performClick();
        AppTestSupport.idle();
        assertTrue(third.get().isFinishing());
        close(third);

        // F5 from the list: picked up (24), arrived (25), awaiting online payment (41), then paid offline
        ActivityController<TaxiMapActivity> trip = grabToMap(PASSENGER_B, "北站", "甲秀楼", 1);
        AppTestSupport.click(trip.get(), R.id.map_tv_red);
        AppTestSupport.waitFor(() -> "到达终点".equals(AppTestSupport.text(trip.get(), R.id.map_tv_red)));
        AppTestSupport.click(trip.get(), R.id.map_journey_line_back);
        close(trip);
        // Opened from the list in status 24, the map shows the post-pick-up buttons at once.
        ActivityController<TaxiMapActivity> pickedUp = openFromList(24);
        TaxiMapActivity picked = pickedUp.get();
        assertEquals("进入导航", AppTestSupport.text(picked, R.id.map_tv_green));
        assertEquals(View.GONE, picked.findViewById(R.id.map_journey_tv_cancel_order).getVisibility());
        AppTestSupport.click(picked, R.id.map_tv_red);
        AppTestSupport.waitFor(() -> "在线付款".equals(AppTestSupport.text(picked, R.id.map_tv_red)));
        AppTestSupport.click(picked, R.id.map_journey_tv_return);
        close(pickedUp);
        // Reopened in status 25, the map offers offline and online payment.
        ActivityController<TaxiMapActivity> arrived = openFromList(25);
        assertEquals("线下支付", AppTestSupport.text(arrived.get(), R.id.map_tv_green));
        assertEquals("在线付款", AppTestSupport.text(arrived.get(), R.id.map_tv_red));
        AppTestSupport.click(arrived.get(), R.id.map_tv_red);
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.dialog_online_payment_edt_money)).setText("15");
        pay.findViewById(R.id.dialog_online_payment_tv_confirm).performClick();
        // Waits on the server status rather than on the button text, because the map is left right
        // after requesting 15.
        AppTestSupport.waitFor(() -> app.server.orderStatus(orderId) == 41);
        AppTestSupport.click(arrived.get(), R.id.map_journey_tv_return);
        close(arrived);
        // Refreshes the orders tab by hand and advances 1500 ms so that the listed status catches
        // up with 41 before the map is reopened.
        TaxiOrderListFragment orders = (TaxiOrderListFragment) fragment(TaxiOrderListFragment.class);
        orders.onRefresh();
        AppTestSupport.advance(1500);
        AppTestSupport.waitFor(() -> listed(orderId).getStatus() == 41);
        ActivityController<TaxiMapActivity> unpaid = openFromList(41);
        assertEquals("已发起收款：15.00", AppTestSupport.text(unpaid.get(), R.id.map_tv_red));
        // Offline payment on an unpaid online request finishes the map and sets status 8 on the
        // server and in the list.
        AppTestSupport.click(unpaid.get(), R.id.map_tv_green);
        ShadowDialog.getLatestDialog().findViewById(R.id.offline_tv_true).performClick();
        AppTestSupport.waitFor(() -> unpaid.get().isFinishing());
        assertEquals(8, app.server.orderStatus(orderId));
        close(unpaid);
        assertEquals(8, listed(orderId).getStatus());

        // a trip heading west shows the driver's car facing west
        TaxiMapActivity west = grabToMap(PASSENGER_A, "机场", "北站", 1).get();
        AppTestSupport.advance(10000);
        assertEquals(R.drawable.taxi_show_xi, shadowOf(marker(west, "我的位置").getIcon().getView().getBackground()).getCreatedFromResId());
    }

    /** A passenger's order pushed to the hall, grabbed there; returns the map the hall opened. */
    private ActivityController<TaxiMapActivity> grabToMap(String passenger, String from, String to, double tip) {
        ListView hall = main.findViewById(R.id.taxilistView);
        orderId = app.server.createTaxiOrder(passenger, from, to, tip);
        AppTestSupport.waitFor(() -> hall.getAdapter() != null && hall.getAdapter().getCount() == 1);
        hall.getAdapter().getView(0, null, hall).findViewById(R.id.tv_accept_order).performClick();
        Intent intent = AppTestSupport.waitForStarted(main);
        assertEquals(OrderEnum.mapType.PUSH_ORDER, intent.getSerializableExtra("mapType"));
        return start(intent);
    }

    /** Taps the open order in the orders tab (shown with this status); returns the map it opened. */
    private ActivityController<TaxiMapActivity> openFromList(int status) {
        AppTestSupport.waitFor(() -> listed(orderId).getStatus() == status);
        ListView list = main.findViewById(R.id.taxi_listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof UserQueryOrderListCBBean && orderId.equals(((UserQueryOrderListCBBean) item).getOrderId())) {
                list.getAdapter().getView(i, null, list).performClick();
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderEnum.mapType.LIST_ORDER, intent.getSerializableExtra("mapType"));
        return start(intent);
    }

    private static ActivityController<TaxiMapActivity> start(Intent intent) {
        // setup takes the map through create, start and resume; idle then runs the work those
        // steps posted.
        ActivityController<TaxiMapActivity> controller = Robolectric.buildActivity(TaxiMapActivity.class, intent).setup();
        AppTestSupport.idle();
        return controller;
    }

    /** Ends the finished map the way the system does (it leaves the activity stack). */
    private static void close(ActivityController<TaxiMapActivity> controller) {
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        AppTestSupport.idle();
    }

    /** The order as the orders tab shows it. */
    private UserQueryOrderListCBBean listed(String id) {
        ListView list = main.findViewById(R.id.taxi_listView);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof UserQueryOrderListCBBean && id.equals(((UserQueryOrderListCBBean) item).getOrderId())) {
                return (UserQueryOrderListCBBean) item;
            }
        }
        return new UserQueryOrderListCBBean();
    }

    /**
     * Returns the first fragment of the given type, or null; the caller casts the result.
     */
    private android.support.v4.app.Fragment fragment(Class<?> type) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Looks markers up by title among getMapScreenMarkers and returns null when none matches,
     * which lets the test check that the passenger marker is gone.
     */
    private static Marker marker(TaxiMapActivity map, String title) {
        for (Marker m : map.getAmap().getMapScreenMarkers()) {
            if (title.equals(m.getTitle())) {
                return m;
            }
        }
        return null;
    }

    /** The showing taxi-cancel dialog with this message, or null. */
}
