/*
 * Robolectric tests of the "me" page (MemberFragment), shown both in MainActivity's tab and in
 * MemberActivity. They check which rows each driver type sees, what the balance shows, and which
 * screen or dialog each row leads to, depending on the bank-card state the test server returns for
 * each phone. The helpers find the fragment's view in any FragmentActivity, and tap a row and
 * return the intent it started. The remaining helper logs a driver in and then starts
 * MemberActivity directly, skipping MainActivity.
 */
package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.TAXI;
import static com.raltalix.cctsjd.AppTestSupport.TRUCK;
import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.inDialog;
import static com.raltalix.cctsjd.AppTestSupport.logInToMain;
import static com.raltalix.cctsjd.AppTestSupport.loggedIn;
import static com.raltalix.cctsjd.AppTestSupport.shows;
import static com.raltalix.cctsjd.AppTestSupport.start;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static com.raltalix.cctsjd.AppTestSupport.waitForDialog;
import static com.raltalix.cctsjd.AppTestSupport.waitForStarted;
import static com.raltalix.cctsjd.AppTestSupport.waitForShownToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.eros.framework.model.RouterModel;
import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.SimpleWeexActivity;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.homepage.activity.MainActivity;
import com.raltalix.cctsjd.offlinemap.OfflineMapActivity;
import com.raltalix.cctsjd.order.Activity.MemberActivity;
import com.taobao.weex.WXSDKEngine;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import raltalix.beans.callbackbeans.hera.FindBankCardCBBean;

/** M1 the "me" tab, M2 open the wallet, M3 the bank-card row, M4 car management, M5 offline map and settings. */
@RunWith(RobolectricTestRunner.class)
public class MemberFragmentTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Searches the host's support fragment manager and fails the test when no MemberFragment is
     * attached, for example before its tab is selected.
     */
    private static View me(FragmentActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemberFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no MemberFragment");
    }

    /** Taps a row of the "me" page and returns the screen that it opened. */
    private static Intent tap(Activity host, View me, int row) {
        // Returns the next intent the host launched, so it only suits rows that open a screen
        // directly rather than a dialog.
        me.findViewById(row).performClick();
        return waitForStarted(host);
    }

    private static String opened(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** A driver logs in and opens the "me" page the truck way (MemberActivity hosts the fragment). */
    private static MemberActivity meOf(int typeRow, String phone) {
        // loggedIn sets up the session without going through the login screen; MemberActivity is
        // then started on its own.
        loggedIn(typeRow, phone);
        return start(new Intent(TccApplication.getInstance(), MemberActivity.class));
    }

    @Test
    public void taxiMeTabShowsPhoneAndBalanceAndOpensItsRows() {
        MainActivity main = logInToMain(R.id.type_choice_lin_taxi, TAXI);
        // Selecting the member tab attaches the fragment; its balance arrives asynchronously,
        // hence the wait below.
        click(main, R.id.homaepage_lin_member);
        final View me = me(main);
        waitFor(() -> shows(me, "¥158.00"));
        assertTrue(shows(me, TAXI));
        // For a taxi driver, the collection-code row and the back button are hidden.
        assertEquals(View.GONE, me.findViewById(R.id.member_rel_collection_code).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.member_lin_back).getVisibility());

        assertEquals(MyWalletActivity.class.getName(), opened(tap(main, me, R.id.member_rel_money)));
        Intent card = tap(main, me, R.id.bank_block);
        assertEquals(ShowTiedBankCardActivity.class.getName(), opened(card));
        // The card row passes the server's card data as the serializable "bank_info" extra.
        assertEquals("6222020200112233001", ((FindBankCardCBBean) card.getSerializableExtra("bank_info")).getData().getAccountno());
        Intent car = tap(main, me, R.id.member_rel_car);
        // The car row opens a Weex page. The RouterModel extra carries its path and params, with
        // driverType 1 for this taxi driver and 3 for the truck driver below.
        RouterModel page = (RouterModel) car.getSerializableExtra("ROUTERPARAMS");
        assertEquals(SimpleWeexActivity.class.getName(), opened(car));
        assertEquals("/pages/project/components/v4.0/My/index.js", page.url);
        assertEquals("1", ((Map<?, ?>) page.params).get("driverType"));
        assertEquals(OfflineMapActivity.class.getName(), opened(tap(main, me, R.id.line_offlin_map)));
        assertEquals(SettingActivity.class.getName(), opened(tap(main, me, R.id.setting)));
    }

    @Test
    public void walletAndCardRowsFollowTheCardState() {
        // no card bound: both rows lead to binding one
        MemberActivity host = meOf(R.id.type_choice_lin_taxi, "13800000002");
        // The dialog's confirm button is labelled for binding and opens TiedBankCardActivity; the
        // card row opens the same screen without a dialog.
        View me = me(host);
        me.findViewById(R.id.member_rel_money).performClick();
        waitForDialog("为了保证订单金额能结算给您，请先绑定银行卡");
        assertEquals("去绑卡", inDialog(R.id.tv_sure).getText().toString());
        inDialog(R.id.tv_sure).performClick();
        assertEquals(TiedBankCardActivity.class.getName(), opened(waitForStarted(host)));
        assertEquals(TiedBankCardActivity.class.getName(), opened(tap(host, me, R.id.bank_block)));

        // the card is under review
        host = meOf(R.id.type_choice_lin_bus, AppTestSupport.BUS);
        final View bus = me(host);
        waitFor(() -> shows(bus, "¥60.00"));
        bus.findViewById(R.id.member_rel_money).performClick();
        waitForDialog("您绑定的银行卡正在审核中，暂不能查看钱包余额");

        // licence and car photos missing: upload them on the edit screen; the card row shows the card
        host = meOf(R.id.type_choice_lin_bus, "13800000012");
        me = me(host);
        me.findViewById(R.id.member_rel_money).performClick();
        waitForDialog("需上传行驶证与车辆照片后才能查看钱包余额");
        inDialog(R.id.tv_sure).performClick();
        // The dialog's button opens EditBankInfoActivity with the card data. Its result code is
        // checked, and the card-face path must name a non-empty local file.
        Intent edit = waitForStarted(host);
        assertEquals(EditBankInfoActivity.class.getName(), opened(edit));
        FindBankCardCBBean.DataBean papers = ((FindBankCardCBBean) edit.getSerializableExtra("bank_info")).getData();
        assertEquals("666001002", papers.getResultCode());
        assertTrue(new java.io.File(papers.getCardFaceUrl()).length() > 0);
        // For this account the card row shows the bound card, although the wallet row is blocked.
        assertEquals(ShowTiedBankCardActivity.class.getName(), opened(tap(host, me, R.id.bank_block)));

        // the card was refused: go and look at it
        host = meOf(R.id.type_choice_lin_taxi, "13800000004");
        final View refused = me(host);
        refused.findViewById(R.id.member_rel_money).performClick();
        waitForDialog("您绑定的银行卡审核不通过，请前去查看原因并修改银行卡信息");
        assertEquals("去查看", inDialog(R.id.tv_sure).getText().toString());
        inDialog(R.id.tv_sure).performClick();
        assertEquals(ShowTiedBankCardActivity.class.getName(), opened(waitForStarted(host)));

        // the server cannot be reached
        waitFor(() -> shows(refused, "¥20.00"));
        app.server.stop();
        refused.findViewById(R.id.member_rel_money).performClick();
        waitForShownToast("获取信息失败");
        // Posting QueryBalanceEvent makes the page query the balance again; with the server down
        // it shows 0.00.
        de.greenrobot.event.EventBus.getDefault().post(new com.raltalix.cctsjd.event.QueryBalanceEvent());
        waitFor(() -> shows(refused, "¥0.00"));
    }

    @Test
    public void truckOpensTheCentreFromItsOrderPage() throws Exception {
        MainActivity main = logInToMain(R.id.type_choice_lin_truck, TRUCK);
        // Calls the Weex module method the truck order page uses, which makes MainActivity launch
        // MemberActivity.
        WXSDKEngine.callModuleMethod("toLogisticsRelatedControl", "goPersonalCenterCtr");
        Intent centre = waitForStarted(main);
        assertEquals(MemberActivity.class.getName(), opened(centre));
        MemberActivity host = start(centre);
        View me = me(host);
        assertTrue(shows(me, TRUCK));
        // None of these four rows are visible to a truck driver.
        for (int row : new int[]{R.id.member_rel_money, R.id.bank_block, R.id.line_offlin_map, R.id.member_rel_collection_code}) {
            assertEquals(View.GONE, me.findViewById(row).getVisibility());
        }
        Intent car = tap(host, me, R.id.member_rel_car);
        RouterModel page = (RouterModel) car.getSerializableExtra("ROUTERPARAMS");
        assertEquals("/pages/project/myDriver/vehicleInformation/index.js", page.url);
        assertEquals("3", ((Map<?, ?>) page.params).get("driverType"));
        // Back finishes only MemberActivity; MainActivity below it stays.
        click(host, R.id.member_lin_back);
        assertTrue(host.isFinishing());
        assertFalse(main.isFinishing());
    }
}
