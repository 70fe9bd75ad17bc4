/*
 * Drives the balance history screen against `app.server`, the fake backend from `AppTestSupport`.
 * The first test seeds settled fares on the server, then starts the activity. It polls the
 * RecyclerView adapter's item count and shown text with `waitFor` while scrolling pulls in more
 * pages. Row taps are checked through the next started intent, and the refresh listener is called
 * directly to reload from the first page. The second test covers an account with no entries and a
 * stopped server.
 */
package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.TAXI;
import static com.raltalix.cctsjd.AppTestSupport.advance;
import static com.raltalix.cctsjd.AppTestSupport.loggedIn;
import static com.raltalix.cctsjd.AppTestSupport.shows;
import static com.raltalix.cctsjd.AppTestSupport.start;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static com.raltalix.cctsjd.AppTestSupport.waitForShownToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** N6 balance history: pages of 20, load more, refresh, empty view, items opening N4 or N5. */
@RunWith(RobolectricTestRunner.class)
public class BalanceDetailsActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Builds the intent on the application context with no extras, so the screen loads the ledger
     * of whoever `loggedIn` set up.
     */
    private static BalanceDetailsActivity history() {
        return start(new Intent(TccApplication.getInstance(), BalanceDetailsActivity.class));
    }

    /**
     * Counts every adapter item, not only ledger entries. The expected counts below (21, then 22)
     * come from this number.
     */
    private static int rows(BalanceDetailsActivity history) {
        RecyclerView list = history.findViewById(R.id.income_details_list);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void pagesTheLedgerAndOpensItsRows() {
        loggedIn(R.id.type_choice_lin_taxi, TAXI);
        // Eighteen settlements of 1000 to 1017 are added on top of the server's existing ledger.
        // The newest, 1017, is checked below as "+10.17", so amounts pass in as hundredths.
        for (int i = 0; i < 18; i++) {
            app.server.settle(TAXI, 1000 + i, "T" + i);
        }
        final BalanceDetailsActivity history = history();
        final RecyclerView list = history.findViewById(R.id.income_details_list);
        waitFor(() -> rows(history) == 21);
        assertTrue(shows(list, "+10.17"));
        // Scrolling to the last loaded position and advancing the clock 100 ms gives the list time
        // to ask for the next page before `waitFor` polls.
        list.scrollToPosition(20);
        advance(100);
        waitFor(() -> rows(history) == 22);
        // Scrolling to the new last row triggers one more request, which ends in the no-more-data
        // text instead of new rows.
        list.scrollToPosition(21);
        advance(100);
        waitFor(() -> shows(list, "没有更多数据了"));
        assertTrue(shows(list, "-50.00"));

        // Position 20 holds the withdrawal row. Its tap opens `DepositDetailsActivity` with
        // `order_no` L101, while an income row opens `IncomeDetailsActivity`.
        list.findViewHolderForAdapterPosition(20).itemView.performClick();
        Intent withdrawal = shadowOf(history).getNextStartedActivity();
        assertEquals(DepositDetailsActivity.class.getName(), withdrawal.getComponent().getClassName());
        assertEquals("L101", withdrawal.getStringExtra("order_no"));
        // `findViewHolderForAdapterPosition` returns null for rows that are not laid out, so the
        // list is scrolled back to the top before position 0 is tapped.
        list.scrollToPosition(0);
        advance(100);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent income = shadowOf(history).getNextStartedActivity();
        assertEquals(IncomeDetailsActivity.class.getName(), income.getComponent().getClassName());

        // After one more 500 settlement, the refresh drops the count back to 21 and shows "+5.00".
        // This proves the refresh replaces the loaded pages instead of appending to them.
        app.server.settle(TAXI, 500, "T99");
        history.new RefreshFlowsListener().onRefresh();
        waitFor(() -> rows(history) == 21 && shows(list, "+5.00"));
    }

    @Test
    public void emptyLedgerAndNetworkError() {
        // This phone number has no ledger on the server, so the list shows its empty-data text.
        // After `app.server.stop()`, a second history screen gets the network toast.
        loggedIn(R.id.type_choice_lin_taxi, "13800000002");
        final BalanceDetailsActivity empty = history();
        waitFor(() -> shows(empty.findViewById(R.id.income_details_list), "暂无数据"));
        app.server.stop();
        history();
        waitForShownToast("网络不给力，请检查网络设置");
    }
}
