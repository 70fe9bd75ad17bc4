/*
 * Opens the withdrawal details screen with different `order_no` extras and waits until the order
 * number view is filled from the server. It checks the fields of a paid-out withdrawal and of a
 * failed one, where the bank block is hidden and the remark block shown. Finally, with the server
 * stopped, it checks the load-failure toast.
 */
package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.TAXI;
import static com.raltalix.cctsjd.AppTestSupport.loggedIn;
import static com.raltalix.cctsjd.AppTestSupport.start;
import static com.raltalix.cctsjd.AppTestSupport.text;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static com.raltalix.cctsjd.AppTestSupport.waitForShownToast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** N4 withdrawal details: a paid-out withdrawal and a failed one (the pending one: DepositActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class DepositDetailsActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Waits on the order number because it is filled only after the server answers; the other
     * views are read after it.
     */
    private static DepositDetailsActivity details(String orderNo) {
        final DepositDetailsActivity details = start(new Intent(TccApplication.getInstance(), DepositDetailsActivity.class)
                .putExtra("order_no", orderNo));
        waitFor(() -> !text(details, R.id.deposit_order_no).isEmpty());
        return details;
    }

    @Test
    public void showsTheStateOfAWithdrawal() {
        loggedIn(R.id.type_choice_lin_taxi, TAXI);
        // Looking up "L101" shows order number "CASH001". The extra is a key the server resolves,
        // and it can differ from the displayed number.
        DepositDetailsActivity done = details("L101");
        assertEquals("50.00", text(done, R.id.deposit_amount));
        assertEquals("提现", text(done, R.id.deposit_type));
        assertEquals("CASH001", text(done, R.id.deposit_order_no));
        assertEquals("中国农业银行(3001)", text(done, R.id.deposit_to_bank_name));
        assertEquals("提现成功", text(done, R.id.deposit_status));
        assertEquals("2024-03-01 12:00:00", text(done, R.id.final_time));
        assertEquals("2024-03-01 09:00:00", text(done, R.id.reply_time));

        // "CASH002" is passed directly as the key. Its failed state swaps the bank block for the
        // remark block carrying the server's reason.
        DepositDetailsActivity failed = details("CASH002");
        assertEquals("提现失败", text(failed, R.id.deposit_status));
        assertEquals("银行卡信息有误", text(failed, R.id.deposit_remark));
        assertEquals(View.GONE, failed.findViewById(R.id.bank_to_block).getVisibility());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.remarked_block).getVisibility());
        assertEquals("2024-03-02 10:00:00", text(failed, R.id.final_time));

        // Once the server is stopped, a details screen for a known order cannot load and shows the
        // toast instead of data.
        app.server.stop();
        start(new Intent(TccApplication.getInstance(), DepositDetailsActivity.class).putExtra("order_no", "CASH001"));
        waitForShownToast("数据加载失败");
    }
}
