/*
 * Drives the regular-bus trip map activity against the fake server. Each test logs in as a bus
 * driver and opens the map with only an orderId extra. It then checks the info panel, markers and
 * route, or clicks action buttons and confirms dialogs and reads the order's new status back from
 * the server. Bus positions set with moveBus reach the map through the polling in
 * QueryRegualrBusRoadCar, whose timer @After stops between tests. The last test feeds passenger
 * pushes with the app in the background, then checks notifications, the stored push messages, and
 * that the map closes.
 */
package com.raltalix.cctsjd.order.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.order.utils.QueryRegualrBusRoadCar;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModel;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModelDao;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** G3 and K4 the regular-bus trip map, G4 its actions, Q10, Q11 and Q17 the passenger's pushes while it is open. */
@RunWith(RobolectricTestRunner.class)
public class RegularBusCarInfoMapActivityTest {
    /**
     * UNPAID and PAID are seeded orders in the two pay states the map treats differently. BUS_NO
     * is both the shown plate and the title of the bus marker.
     */
    private static final String UNPAID = "B2002", PAID = "B2003", BUS_NO = "贵A80001";

    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * The polling timer lives in a singleton, so without this it would keep querying after the
     * test's activity and server are gone.
     */
    @After
    public void stopPolling() {
        QueryRegualrBusRoadCar.getInstance().onStopQueryCarTimer();
    }

    /** Opens the map as the hall and the order list do, and waits until the order is shown. */
    private RegularBusCarInfoMapActivity open(String orderId) {
        // Only the orderId extra is passed, as the hall and the list pass it.
        final RegularBusCarInfoMapActivity map = AppTestSupport.start(new Intent(TccApplication.getInstance(),
                RegularBusCarInfoMapActivity.class).putExtra("orderId", orderId));
        // The bus number field stays empty until the order details load, so non-empty text marks
        // the order as shown.
        AppTestSupport.waitFor(() -> AppTestSupport.text(map, R.id.car_info_map_tv_busno).length() > 0);
        return map;
    }

    /**
     * Collects the titles of the on-screen markers. The bus marker is titled with its plate, the
     * stop markers with fixed labels.
     */
    private static List<String> markerTitles(RegularBusCarInfoMapActivity map) {
        List<String> titles = new ArrayList<>();
        // getMapScreenMarkers returns the markers currently on the map view, including the polled
        // bus marker.
        for (Marker m : ((MapView) map.findViewById(R.id.car_info_map_view)).getMap().getMapScreenMarkers()) {
            titles.add(m.getTitle());
        }
        return titles;
    }

    private static boolean visible(RegularBusCarInfoMapActivity map, int id) {
        return map.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tripMapShowsOrderRouteAndBusPositions() {
        AppTestSupport.logInToMain(R.id.type_choice_lin_bus, AppTestSupport.BUS);
        // T1001 is not a regular-bus order on the server, so the load fails with the query-failed
        // toast instead of showing details.
        AppTestSupport.start(new Intent(TccApplication.getInstance(), RegularBusCarInfoMapActivity.class).putExtra("orderId", "T1001"));
        AppTestSupport.waitForShownToast("订单信息查询失败");

        // the bus is 2 km before the passenger's stop
        app.server.moveBus(BUS_NO, 26.6366, 106.6797);
        // The bus position is set before opening, so the first poll already yields the 2 km
        // distance.
        final RegularBusCarInfoMapActivity map = open(UNPAID);
        assertEquals("待付款", AppTestSupport.text(map, R.id.car_info_map_tv_pay_status));
        assertEquals("¥12.00", AppTestSupport.text(map, R.id.car_info_map_tv_totalcost));
        assertEquals(BUS_NO, AppTestSupport.text(map, R.id.car_info_map_tv_busno));
        assertEquals("2024-03-03 07:50", AppTestSupport.text(map, R.id.car_info_map_tv_usertime));
        assertEquals("北站", AppTestSupport.text(map, R.id.car_info_map_tv_startaddre));
        assertEquals("机场", AppTestSupport.text(map, R.id.car_info_map_tv_endaddre));
        assertEquals("赵师傅", AppTestSupport.text(map, R.id.car_info_map_tv_dirvername));
        AMap aMap = ((MapView) map.findViewById(R.id.car_info_map_view)).getMap();
        // The bus marker appears only after the first position poll, so this waits for it before
        // the route and marker checks.
        AppTestSupport.waitFor(() -> markerTitles(map).contains(BUS_NO));
        // The route is read from the map's first polyline.
        assertEquals(4, aMap.getPolylines().get(0).getPoints().size());
        assertTrue(markerTitles(map).containsAll(java.util.Arrays.asList("起点", "终点", "上车点", "下车点")));
        // The distance is shown to one decimal in km. The bus placed 2 km before the stop gives
        // "2.0".
        assertEquals("距上车点约2.0km", AppTestSupport.text(map, R.id.car_info_map_tv_distance));
        assertTrue(visible(map, R.id.car_info_map_tv_time));

        // ten seconds later the bus has passed the stop
        app.server.moveBus(BUS_NO, 26.5385, 106.8009);
        // The bus move is seen only on the next poll, which may fall just after one waitFor gives
        // up. A single retry therefore covers a whole interval.
        java.util.concurrent.Callable<Boolean> passed = () -> AppTestSupport.text(map, R.id.car_info_map_tv_distance).equals("车辆已过上车点");
        try {
            AppTestSupport.waitFor(passed);
        } catch (AssertionError justBeforeTheNextPoll) {
            AppTestSupport.waitFor(passed);
        }
        // Once the bus has passed the stop, the arrival-time field is hidden.
        assertTrue(!visible(map, R.id.car_info_map_tv_time));

        // With road R1 closed, route drawing fails for a newly opened map, while the order itself
        // still loads, so open() still returns.
        app.server.closeRoad("R1");
        open(UNPAID);
        AppTestSupport.waitForShownToast("路线绘制失败");
        app.server.stop();
        // open() is not used here because it waits for the bus number, which never loads with the
        // server stopped.
        AppTestSupport.start(new Intent(TccApplication.getInstance(), RegularBusCarInfoMapActivity.class).putExtra("orderId", UNPAID));
        AppTestSupport.waitForShownToast(TccApplication.getInstance().getString(R.string.timed_out));
    }

    @Test
    public void driverCallsCancelsOrReportsNoPassenger() {
        AppTestSupport.logInToMain(R.id.type_choice_lin_bus, AppTestSupport.BUS);
        RegularBusCarInfoMapActivity map = open(UNPAID);
        map.findViewById(R.id.car_info_map_img_phone).performClick();
        // The phone button starts a dial Intent with the passenger's number, which Robolectric
        // records rather than dialling.
        Intent dial = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());
        map.findViewById(R.id.car_info_map_img_cancel).performClick();
        // The confirmation is the most recent dialog. Clicking cancel_true sends the cancel, and
        // the map finishes.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.shows(confirm.getWindow().getDecorView(), "您确定要取消订单吗？"));
        confirm.findViewById(R.id.cancel_true).performClick();
        AppTestSupport.waitFor(map::isFinishing);
        // Status 5 is the cancelled state on the server, the same value the list test expects
        // after cancelling.
        assertEquals(5, app.server.orderStatus(UNPAID));

        map = open(PAID);
        assertEquals("已付款", AppTestSupport.text(map, R.id.car_info_map_tv_pay_status));
        // A paid order cannot be cancelled from the map, so its cancel button is hidden.
        assertTrue(!visible(map, R.id.car_info_map_img_cancel));
        // Unlike cancelling, this button acts without a dialog and leaves the order in status 13.
        map.findViewById(R.id.car_info_map_but_mptreived_passenger).performClick();
        AppTestSupport.waitFor(map::isFinishing);
        assertEquals(13, app.server.orderStatus(PAID));
    }

    @Test
    public void passengerGetsOnWithOrWithoutConfirmation() {
        AppTestSupport.logInToMain(R.id.type_choice_lin_bus, AppTestSupport.BUS);
        RegularBusCarInfoMapActivity map = open(UNPAID);
        // For an unpaid order, this button opens a got-on dialog, and only confirming it sets
        // status 10.
        map.findViewById(R.id.car_info_map_but_wait_payment_received).performClick();
        Dialog gotOn = ShadowDialog.getLatestDialog();
        gotOn.findViewById(R.id.dialog_gotonbus_tv_confirm).performClick();
        AppTestSupport.waitFor(map::isFinishing);
        assertEquals(10, app.server.orderStatus(UNPAID));

        map = open(PAID);
        // For a paid order, the received button needs no dialog and reaches the same status 10.
        map.findViewById(R.id.car_info_map_but_received_passenger).performClick();
        AppTestSupport.waitFor(map::isFinishing);
        assertEquals(10, app.server.orderStatus(PAID));
    }

    @Test
    public void paidAndBoardedPushesReloadAndClose() {
        AppTestSupport.logInToMain(R.id.type_choice_lin_bus, AppTestSupport.BUS);
        final RegularBusCarInfoMapActivity map = open(UNPAID);
        // Putting the app in the background makes the pushes below also raise system
        // notifications, whose text lastNotification()[1] is compared against.
        AppTestSupport.inBackground(true);
        app.server.pay(UNPAID);
        AppTestSupport.waitFor(() -> AppTestSupport.text(map, R.id.car_info_map_tv_pay_status).equals("已付款"));
        assertEquals("您的班车订单，用户已付款!", AppTestSupport.lastNotification()[1]);
        assertTrue(visible(map, R.id.car_info_map_but_mptreived_passenger));

        // the passenger reports being on board (129): the message is only marked shown
        app.server.submitOnBus(UNPAID);
        // Scans the stored push messages for the type 129 message of this order. The wait ends
        // only once that message is marked shown, and returns false while it is not yet stored.
        AppTestSupport.waitFor(() -> {
            for (PushMessageModel m : PushMessageModelDao.getInstance().queryMsgAll()) {
                if (m.getMessageContent().contains(UNPAID) && m.getMessageContent().contains("\"type\":129")) {
                    return m.isMessageIsShow();
                }
            }
            return false;
        });

        // The boarded push shows a toast, closes the map and raises a notification, all checked
        // without further clicks.
        app.server.board(UNPAID);
        AppTestSupport.waitForShownToast("用户已确认上车");
        assertTrue(map.isFinishing());
        assertEquals("您的班车订单，用户已确认上车!", AppTestSupport.lastNotification()[1]);
    }
}
