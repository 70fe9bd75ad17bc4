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

import com.iflytek.cloud.SpeechSynthesizer;
import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.homepage.activity.MainActivity;
import com.raltalix.cctsjd.order.presenter.SchoolBusOrderRefreshSingle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** G1, G2 (Q14, Q15), H1 (Q12), I1 (Q16) the pushed bus orders in the hall of a logged-in bus driver, Q18 its car taken. */
@RunWith(RobolectricTestRunner.class)
public class OrderTheHallFragmentTest {
    private static final String P1 = "13900000001", P2 = "13900000002", BUS_NO = "贵A80001";

    @Rule
    public AppTestSupport app = new AppTestSupport();

    private FragmentActivity hall;

    private MainActivity openHall() {
        MainActivity main = AppTestSupport.logInToMain(R.id.type_choice_lin_bus, AppTestSupport.BUS);
        hall = AppTestSupport.host(new OrderTheHallFragment());
        return main;
    }

    private View row(int listId, int position) {
        ListView list = (ListView) hall.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    private int rows(int listId) {
        ListView list = (ListView) hall.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void pushedRegularBusRequestsAreListedAcceptedOrRefused() {
        openHall();
        app.server.createRegularBusOrder(P1, BUS_NO, 2);
        AppTestSupport.waitFor(() -> rows(R.id.listView) == 1);
        assertTrue(SpeechSynthesizer.getLastText().startsWith("您有新班车订单！行程：北站至机场"));
        assertTrue(AppTestSupport.shows(row(R.id.listView, 0), "2人"));
        // the same passenger asks again: the newer request replaces the older one
        String again = app.server.createRegularBusOrder(P1, BUS_NO, 1);
        String other = app.server.createRegularBusOrder(P2, BUS_NO, 3);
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
        String taken = app.server.createRegularBusOrder(P2, BUS_NO, 1);
        AppTestSupport.waitFor(() -> rows(R.id.listView) == 1);
        row(R.id.listView, 0).findViewById(R.id.regularbus_order_rl_accepted).performClick();
        fare = ShadowDialog.getLatestDialog();
        ((EditText) fare.findViewById(R.id.order_receiving_money_edt_money)).setText("15");
        fare.findViewById(R.id.order_receiving_money_tv_confirm).performClick();
        Intent map = AppTestSupport.waitForStarted(hall);
        assertEquals(RegularBusCarInfoMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(taken, map.getStringExtra("orderId"));
        assertEquals(8, app.server.orderStatus(taken));
        assertEquals(0, rows(R.id.listView));
        assertFalse(fare.isShowing());

        // accepting an order the passenger has just cancelled (the push not yet handled)
        String late = app.server.createRegularBusOrder(P1, BUS_NO, 1);
        AppTestSupport.waitFor(() -> rows(R.id.listView) == 1);
        row(R.id.listView, 0).findViewById(R.id.regularbus_order_rl_accepted).performClick();
        fare = ShadowDialog.getLatestDialog();
        ((EditText) fare.findViewById(R.id.order_receiving_money_edt_money)).setText("15");
        app.server.cancel(late);
        fare.findViewById(R.id.order_receiving_money_tv_confirm).performClick();
        AppTestSupport.waitForToast("订单已被用户取消");
        assertEquals(0, rows(R.id.listView));
        assertEquals(3, app.server.orderStatus(late));
    }

    @Test
    public void paidCharterOrdersAreListedUntilSeen() {
        MainActivity main = openHall();
        String online = app.server.createCharterOrder(P1, AppTestSupport.BUS, "北站", "机场", 20, 600);
        String offline = app.server.createCharterOrder(P2, AppTestSupport.BUS, "甲秀楼", "北站", 8, 200);
        app.server.pay(online);
        AppTestSupport.waitFor(() -> rows(R.id.listViewjoborder) == 1);
        assertTrue(SpeechSynthesizer.getLastText().startsWith("您有新包车订单！行程：北站至机场"));
        app.server.payOffline(offline);
        AppTestSupport.waitFor(() -> rows(R.id.listViewjoborder) == 2);
        assertTrue(SpeechSynthesizer.getLastText().startsWith("您有新包车订单！行程：甲秀楼至北站"));
        assertTrue(AppTestSupport.shows(row(R.id.listViewjoborder, 0), "¥200.00(线下支付)"));
        View row = row(R.id.listViewjoborder, 1);
        assertTrue(AppTestSupport.shows(row, "20"));
        assertTrue(AppTestSupport.shows(row, "¥600.00"));
        row.findViewById(R.id.charteredbus_order_rl_i_see).performClick();
        AppTestSupport.idle();
        assertEquals(1, rows(R.id.listViewjoborder));
        assertTrue(AppTestSupport.shows(row(R.id.listViewjoborder, 0), "甲秀楼"));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.homepage_vp_content)).getCurrentItem());
    }

    @Test
    public void carTakenByAnotherDriverIsReported() {
        MainActivity main = openHall();
        AppTestSupport.focus(main);
        Dialog before = ShadowDialog.getLatestDialog();
        app.server.takeCar("13800000012", "C011");
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        Dialog taken = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.shows(taken.getWindow().getDecorView(), "您正在驾驶的车辆已被其他司机选择，请重新选择车辆。"));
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
        app.server.createSchoolBusOrder(P2, "小华", "SR1");
        AppTestSupport.waitFor(() -> rows(R.id.order_the_hall_lv_schoolbus) == 1);
        assertEquals("您有新定制班车订单！行程：第一小学至花果园站", SpeechSynthesizer.getLastText());
        View row = row(R.id.order_the_hall_lv_schoolbus, 0);
        assertTrue(AppTestSupport.shows(row, "回家3/返校3"));
        row.findViewById(R.id.schoolbus_order_tv_evaluate).performClick();
        Intent students = shadowOf(hall).getNextStartedActivity();
        assertEquals(SchoolBusOrderStudentActivity.class.getName(), students.getComponent().getClassName());
        assertEquals("SR1", students.getStringExtra("orderId"));
        assertEquals("OS1", students.getStringExtra("schoolBusId"));
        assertEquals("ST1", students.getStringExtra("getOffStationId"));
        assertEquals("C011", students.getStringExtra("carId"));
        row.findViewById(R.id.schoolbus_order_rl_i_see).performClick();
        AppTestSupport.idle();
        assertEquals(0, rows(R.id.order_the_hall_lv_schoolbus));
    }
}
