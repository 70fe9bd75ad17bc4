/*
 * Tests withdrawing to the bound bank card against `app.server`, starting from a 128.00 balance.
 * `deposit()` waits for the card holder name, and `confirm()` taps withdraw and accepts the
 * confirmation dialog. The first test follows a 28.50 withdrawal into its details screen, sees the
 * reduced balance, and sees a second request refused while the first is pending. The second test
 * covers the amount field's input filtering, the empty and over-limit checks, and the withdraw-all
 * button. It also covers the failure dialog and toast once the server is stopped.
 */
package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.TAXI;
import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.inDialog;
import static com.raltalix.cctsjd.AppTestSupport.loggedIn;
import static com.raltalix.cctsjd.AppTestSupport.start;
import static com.raltalix.cctsjd.AppTestSupport.text;
import static com.raltalix.cctsjd.AppTestSupport.type;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static com.raltalix.cctsjd.AppTestSupport.waitForDialog;
import static com.raltalix.cctsjd.AppTestSupport.waitForStarted;
import static com.raltalix.cctsjd.AppTestSupport.waitForShownToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** N3 withdraw the balance to the bound card (N4 shows the new withdrawal). */
@RunWith(RobolectricTestRunner.class)
public class DepositActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * A filled `bank_user` view shows the card details have arrived from the server, and the later
     * assertions on bank name and balance depend on them.
     */
    private static DepositActivity deposit() {
        final DepositActivity deposit = start(new Intent(TccApplication.getInstance(), DepositActivity.class));
        waitFor(() -> !text(deposit, R.id.bank_user).isEmpty());
        return deposit;
    }

    /** Taps the withdraw button and confirms in the "你是否确认要提现?" dialog. */
    private static void confirm(DepositActivity deposit) {
        click(deposit, R.id.deposit_btn);
        // The dialog text is checked before accepting, so a different dialog (such as the
        // over-limit one) fails here instead of being confirmed.
        assertEquals("你是否确认要提现?", inDialog(R.id.tv_content).getText().toString());
        inDialog(R.id.tv_sure).performClick();
    }

    @Test
    public void withdrawsPartOfTheBalance() {
        loggedIn(R.id.type_choice_lin_taxi, TAXI);
        DepositActivity deposit = deposit();
        assertEquals("张师傅", text(deposit, R.id.bank_user));
        assertEquals("中国农业银行(3001)", text(deposit, R.id.bank_name));
        assertEquals("本次可提现金额128.00元", text(deposit, R.id.avialable_deposit_number));
        // "28.5" is accepted as typed and shows as "28.50" on the details screen.
        type(deposit, R.id.deposit_amount, "28.5");
        confirm(deposit);
        // A confirmed withdrawal starts the details screen with an `order_no` beginning "CASH" and
        // finishes this screen.
        Intent details = waitForStarted(deposit);
        assertEquals(DepositDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getStringExtra("order_no").startsWith("CASH"));
        assertTrue(deposit.isFinishing());
        // Robolectric only records the started intent, so the details screen is started from it by
        // hand.
        final DepositDetailsActivity shown = start(details);
        waitFor(() -> text(shown, R.id.deposit_amount).equals("28.50"));
        assertEquals("发起申请", text(shown, R.id.deposit_status));
        assertEquals(details.getStringExtra("order_no"), text(shown, R.id.deposit_order_no));

        // the stand-in took it off the balance, and one withdrawal at a time is allowed
        deposit = deposit();
        // The reopened screen shows 99.50, which is 128.00 − 28.50, so the server deducted the
        // pending withdrawal at once.
        assertEquals("本次可提现金额99.50元", text(deposit, R.id.avialable_deposit_number));
        type(deposit, R.id.deposit_amount, "10");
        confirm(deposit);
        // The second request is refused by the server because of the first, unpaid withdrawal, and
        // the refusal is shown in a dialog rather than a toast.
        waitForDialog("您还有一笔款未提现到账，暂不能提现");
    }

    @Test
    public void amountRulesAndErrors() {
        loggedIn(R.id.type_choice_lin_taxi, TAXI);
        DepositActivity deposit = deposit();
        // Each `type` replaces the field text and is filtered as it goes in. "." becomes "0.",
        // "05" becomes "0", and "12.345" keeps two decimals as "12.34".
        type(deposit, R.id.deposit_amount, ".");
        assertEquals("0.", text(deposit, R.id.deposit_amount));
        type(deposit, R.id.deposit_amount, "05");
        assertEquals("0", text(deposit, R.id.deposit_amount));
        type(deposit, R.id.deposit_amount, "12.345");
        assertEquals("12.34", text(deposit, R.id.deposit_amount));
        type(deposit, R.id.deposit_amount, "");
        click(deposit, R.id.deposit_btn);
        waitForShownToast("提现金额不能为空");
        // 128.01 exceeds the 128.00 available by one hundredth. Instead of the confirmation, a
        // dialog shows the available amount.
        type(deposit, R.id.deposit_amount, "128.01");
        click(deposit, R.id.deposit_btn);
        assertEquals("本次可提现金额128.00元", inDialog(R.id.tv_content).getText().toString());
        // Withdraw-all fills in the whole available balance, formatted with two decimals.
        click(deposit, R.id.all_deposit);
        assertEquals("128.00", text(deposit, R.id.deposit_amount));

        // The amount passes the local checks, so stopping the server makes the confirmed request
        // fail with the network dialog. A newly started screen then cannot load the card and shows
        // the load-failure toast.
        app.server.stop();
        confirm(deposit);
        waitForDialog("网络连接失败");
        deposit = start(new Intent(TccApplication.getInstance(), DepositActivity.class));
        waitForShownToast("加载失败");
    }
}
