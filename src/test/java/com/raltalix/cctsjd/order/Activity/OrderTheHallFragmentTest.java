package com.raltalix.cctsjd.order.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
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

/** F1 the taxi hall's services, F2 pushed orders (Q8), F3 grabbing and its refusals, F4 declining and Q9. */
@RunWith(RobolectricTestRunner.class)
public class OrderTheHallFragmentTest {
    static final String PASSENGER_A = "13900000001", PASSENGER_B = "13900000002";

    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Before
    @After
    public void defaultLocation() {
        AMapLocationClient.setLocation(36.661269, 117.206212);
    }

    @Test
    public void hallStartsItsServicesListsPushedOrdersAndDropsDeclinedOrCancelledOnes() {
        PushMessageModelDao.getInstance().clearAll();
        MainActivity main = AppTestSupport.logInToMain(R.id.type_choice_lin_taxi, AppTestSupport.TAXI);
        ListView list = main.findViewById(R.id.taxilistView);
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
        String useTime = ((PushTaxiOrderModel) list.getAdapter().getItem(0)).getUseTime();
        assertTrue(AppTestSupport.shows(row, useTime.substring(0, 16)));
        assertTrue(AppTestSupport.shows(row, "甲秀楼") && AppTestSupport.shows(row, "机场"));
        assertTrue(AppTestSupport.shows(row, "2.00元") && AppTestSupport.shows(row, "1人"));
        assertTrue(AppTestSupport.shows(row(list, 1), "1.50元"));
        assertTrue(SpeechSynthesizer.getLastText().startsWith("您有新出租车订单！行程：甲秀楼至机场"));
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
        PushManager.getInstance().stopService(main);
        app.server.cancel(cancelled);
        PushManager.getInstance().turnOnPush(main);
        grab(list, 0);
        AppTestSupport.waitForToast("该订单已被用户取消!");
        assertEquals(0, list.getAdapter().getCount());

        // taken by another driver: 1100130
        String taken = app.server.createTaxiOrder(PASSENGER_A, "北站", "机场", 3);
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        app.server.takeTaxiOrder("13800000002", taken);
        grab(list, 0);
        AppTestSupport.waitForToast("该订单已被其他司机接单!");
        assertEquals(0, list.getAdapter().getCount());

        // granted: loading, then the map with the pushed order, the item removed
        String mine = app.server.createTaxiOrder(PASSENGER_B, "花果园", "甲秀楼", 1.5);
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        row(list, 0).findViewById(R.id.tv_accept_order).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(AppTestSupport.shows(loading.getWindow().getDecorView(), "正在接单…"));
        Intent map = AppTestSupport.waitForStarted(main);
        assertFalse(loading.isShowing());
        assertEquals(TaxiMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(OrderEnum.mapType.PUSH_ORDER, map.getSerializableExtra("mapType"));
        UserQueryOrderListCBBean order = (UserQueryOrderListCBBean) map.getSerializableExtra("acceptOrderModel");
        assertEquals(mine, order.getOrderId());
        assertEquals("花果园", order.getStartAdd());
        assertEquals("26.5737", order.getEndAddLat());
        assertEquals(PASSENGER_B, order.getUseUserPhone());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(23, app.server.orderStatus(mine));

        // already in an order: 1100129, the dialog leads to the orders tab
        app.server.createTaxiOrder(PASSENGER_A, "北站", "机场", 3);
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        grab(list, 0);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != loading && ShadowDialog.getLatestDialog().isShowing());
        Dialog busy = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.shows(busy.getWindow().getDecorView(), "您有正在进行中的订单"));
        busy.findViewById(R.id.is_ordering_tv_orderinfo).performClick();
        AppTestSupport.idle();
        assertFalse(busy.isShowing());
        ViewPager pager = main.findViewById(R.id.homepage_vp_content);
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
        row(list, position).findViewById(R.id.tv_accept_order).performClick();
        AppTestSupport.idle();
    }
}
