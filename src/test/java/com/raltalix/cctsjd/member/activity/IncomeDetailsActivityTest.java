/*
 * Robolectric test that opens the income-details screen for one ledger row, passed as the
 * "order_no" extra, and checks the amount, number, type and time filled from the test server's
 * answer. It then starts the screen again with the server stopped, to see the load-failure toast.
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

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** N5 income (settlement) details of a ledger row. */
@RunWith(RobolectricTestRunner.class)
public class IncomeDetailsActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void showsTheSettlement() {
        loggedIn(R.id.type_choice_lin_taxi, TAXI);
        final IncomeDetailsActivity income = start(new Intent(TccApplication.getInstance(), IncomeDetailsActivity.class)
                .putExtra("order_no", "L103"));
        // The fields fill asynchronously, so the test waits for the amount before reading the
        // others from the same response.
        waitFor(() -> text(income, R.id.income_amount).equals("+45.00"));
        assertEquals("SP20240305001", text(income, R.id.order_no));
        assertEquals("出租车订单结算", text(income, R.id.income_type));
        assertEquals("2024-03-05 18:30:00", text(income, R.id.income_time));

        // A second instance is started after the stop; the first screen is left as it is.
        app.server.stop();
        start(new Intent(TccApplication.getInstance(), IncomeDetailsActivity.class).putExtra("order_no", "L103"));
        waitForShownToast("加载失败");
    }
}
