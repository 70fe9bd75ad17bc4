/*
 * Robolectric tests of the wallet screen. For a driver with an approved card, they check the
 * balances, the explanation dialog and the details and withdrawal links. They then check what the
 * withdrawal entry does for each bank-card state the test server keeps per phone: under review,
 * none bound and refused. Finally, with the server stopped, both balances must fall back to zero
 * after the screen resumes. The helpers log a driver in before starting the wallet, and name the
 * class of the next screen it launched.
 */
package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.TAXI;
import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.inDialog;
import static com.raltalix.cctsjd.AppTestSupport.loggedIn;
import static com.raltalix.cctsjd.AppTestSupport.start;
import static com.raltalix.cctsjd.AppTestSupport.text;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static com.raltalix.cctsjd.AppTestSupport.waitForDialog;
import static com.raltalix.cctsjd.AppTestSupport.waitForStarted;
import static com.raltalix.cctsjd.AppTestSupport.waitForShownToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** N1 the wallet, N2 starting a withdrawal by card status. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    private static MyWalletActivity wallet(int typeRow, String phone) {
        loggedIn(typeRow, phone);
        return start(new Intent(TccApplication.getInstance(), MyWalletActivity.class));
    }

    private static String opened(MyWalletActivity wallet) {
        return waitForStarted(wallet).getComponent().getClassName();
    }

    @Test
    public void walletShowsBalancesAndStartsAWithdrawal() {
        final MyWalletActivity wallet = wallet(R.id.type_choice_lin_taxi, TAXI);
        waitFor(() -> text(wallet, R.id.balance).equals("¥158.00元"));
        // Both balances come from the same response, so after the wait the withdrawable amount is
        // already set.
        assertEquals("可提现余额128.00元", text(wallet, R.id.aviliable_balance));
        click(wallet, R.id.explain_icon);
        assertEquals("当日可提取前一天23:59之前的所有余额", inDialog(R.id.tv_content).getText().toString());
        click(wallet, R.id.balance_details);
        // The details link is checked by reading the start queue at once, with no wait.
        assertEquals(BalanceDetailsActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        click(wallet, R.id.deposit_block);
        assertEquals(DepositActivity.class.getName(), opened(wallet));
    }

    @Test
    public void withdrawalFollowsTheCardState() {
        MyWalletActivity wallet = wallet(R.id.type_choice_lin_bus, AppTestSupport.BUS);
        click(wallet, R.id.deposit_block);
        waitForDialog("您绑定的银行卡正在审核中，暂不能提现");

        wallet = wallet(R.id.type_choice_lin_taxi, "13800000002");
        click(wallet, R.id.deposit_block);
        // With no card bound, a binding dialog with its own tied_bank_btn button appears; the test
        // waits until that button exists.
        waitFor(() -> inDialog(R.id.tied_bank_btn) != null);
        inDialog(R.id.tied_bank_btn).performClick();
        assertEquals(TiedBankCardActivity.class.getName(), opened(wallet));

        loggedIn(R.id.type_choice_lin_taxi, "13800000004");
        // A controller kept by the test allows this activity to be paused and resumed later.
        ActivityController<MyWalletActivity> controller = Robolectric.buildActivity(MyWalletActivity.class).setup();
        final MyWalletActivity refused = controller.get();
        waitFor(() -> text(refused, R.id.balance).equals("¥20.00元"));
        click(refused, R.id.deposit_block);
        waitForDialog("您绑定的银行卡审核不通过，请前去查看原因并修改银行卡信息");
        inDialog(R.id.tv_sure).performClick();
        assertEquals(ShowTiedBankCardActivity.class.getName(), opened(refused));

        app.server.stop();
        click(refused, R.id.deposit_block);
        waitForShownToast("获取信息失败");
        // Pausing and resuming makes the wallet query again; with the server stopped, both
        // balances fall back to 0.00.
        controller.pause().resume();
        waitFor(() -> text(refused, R.id.balance).equals("¥0.00元"));
        assertEquals("可提现余额0.00元", text(refused, R.id.aviliable_balance));
    }
}
