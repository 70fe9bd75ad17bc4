/*
 * Opens the message tab of the main screen after a login and drives the message list through its
 * ListView: pull-to-refresh and the footer's load-more request pages from the test server, while
 * MessageListDao holds the cached rows. The fields main and list are set by openMessageTab and
 * read by every other helper, so it has to run first in each test. Stored push messages and cached
 * list rows are wiped around each test so no rows carry over.
 */
package com.raltalix.cctsjd.message.activity;

import static com.raltalix.cctsjd.AppTestSupport.BUS;
import static com.raltalix.cctsjd.AppTestSupport.TAXI;
import static com.raltalix.cctsjd.AppTestSupport.advance;
import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.logInToMain;
import static com.raltalix.cctsjd.AppTestSupport.shows;
import static com.raltalix.cctsjd.AppTestSupport.start;
import static com.raltalix.cctsjd.AppTestSupport.text;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static com.raltalix.cctsjd.AppTestSupport.waitForStarted;
import static com.raltalix.cctsjd.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.homepage.activity.MainActivity;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModelDao;
import com.raltalix.hare.daoUtils.MessageListDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L1 the message list, L2 reading a message, L3 a pushed warning refreshes the list. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    private MainActivity main;
    private ListView list;

    @Before
    @After
    public void forgetStoredMessages() {
        PushMessageModelDao.getInstance().clearAll();
        MessageListDao.getInstance().clearAll();
    }

    @Test
    public void listIsEmptyThenPagesTenAtATimeAndFallsBackToTheCacheOnError() {
        // An account the server holds no messages for, so the empty view shows first.
        openMessageTab(R.id.type_choice_lin_taxi, "13800000002");
        View empty = fragment().getView().findViewById(R.id.message_emptyview);
        waitFor(() -> shows(empty, "暂无消息"));

        // Eleven messages against pages of ten: the first refresh lists ten, newest first, and one
        // is left for loading more.
        for (int i = 1; i <= 11; i++) {
            app.server.sendMessage("13800000002", "出租车管理处", "第" + i + "条通知");
        }
        pullToRefresh();
        waitFor(() -> rows() == 10);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("第11条通知", title(0));
        // Each loaded page is also written to the cache.
        assertEquals(10, MessageListDao.getInstance().getAll().size());

        loadMore();
        waitFor(() -> rows() == 11);
        assertEquals(11, MessageListDao.getInstance().getAll().size());

        // no server: the cached rows stay listed, and the next page asked is page 1 again
        TccApplication.getInstance().getEros().changeBaseUrl("http://127.0.0.1:9/");
        Object shown = item(0);
        pullToRefresh();
        waitFor(() -> item(0) != shown);
        assertEquals(11, rows());
        // After the server is back, loading more leaves ten rows, the size of a first page,
        // instead of appending a second page to eleven.
        TccApplication.getInstance().getEros().changeBaseUrl(app.server.baseUrl());
        loadMore();
        waitFor(() -> rows() == 10);
    }

    @Test
    public void readingAMessageMarksItReadClearsTheRedDotAndShowsItsDetails() {
        // The TAXI account has two messages on the server, the first unread, so the main screen's
        // red dot is on.
        openMessageTab(R.id.type_choice_lin_taxi, TAXI);
        View dot = main.findViewById(R.id.homepage_tv_receipt_message_tips);
        waitFor(() -> rows() == 2 && dot.getVisibility() == View.VISIBLE);
        View first = row(0);
        assertEquals(R.mipmap.img_message_unread, mark(first));

        // The click starts MessageDetailsActivity; the test starts the captured intent itself and
        // then checks the read mark, the dot and the cached hasRead flag.
        first.findViewById(R.id.look_message_rl).performClick();
        MessageDetailsActivity details = start(waitForStarted(main));
        // The content is shown indented by four tab characters.
        assertEquals("\t\t\t\t雨天路滑，注意安全", text(details, R.id.message_entiry_tv));
        assertEquals("2024-03-04 08:00:00", text(details, R.id.message_detail_time_tv));
        assertEquals("出租车管理处", text(details, R.id.message_detail_creator_tv));
        waitFor(() -> dot.getVisibility() == View.INVISIBLE);
        assertEquals(R.mipmap.img_message_read, mark(row(0)));
        // hasRead is kept as the string "1" in the cached row for message 1003.
        assertEquals("1", MessageListDao.getInstance().get("1003").getHasRead());
        // the server keeps it read
        Object shown = item(0);
        pullToRefresh();
        waitFor(() -> item(0) != shown);
        assertEquals(R.mipmap.img_message_read, mark(row(0)));
        assertEquals(View.INVISIBLE, dot.getVisibility());

        // Opening the second message while the server is unreachable ends in the timed_out string
        // as a toast.
        TccApplication.getInstance().getEros().changeBaseUrl("http://127.0.0.1:9/");
        row(1).findViewById(R.id.look_message_rl).performClick();
        waitForToast(TccApplication.getInstance().getString(R.string.timed_out));
    }

    @Test
    public void pushedBusWarningReloadsTheFirstPageAndShowsTheRedDot() {
        // A bus driver account with two messages; a pushed message makes the fragment reload its
        // first page, so the new message heads the list and the dot turns on.
        openMessageTab(R.id.type_choice_lin_bus, BUS);
        waitFor(() -> rows() == 2);
        app.server.sendMessage(BUS, "城市客运公司", "明早7点北站加班车");
        View dot = main.findViewById(R.id.homepage_tv_receipt_message_tips);
        waitFor(() -> rows() == 3 && dot.getVisibility() == View.VISIBLE);
        assertEquals("明早7点北站加班车", title(0));
    }

    // ---- helpers ----

    private void openMessageTab(int typeRow, String phone) {
        // Sets main and list, which fragment, rows, item, row, footer and the gesture helpers all
        // read.
        main = logInToMain(typeRow, phone);
        click(main, R.id.homepage_rl_message);
        list = (ListView) fragment().getView().findViewById(R.id.message_lv);
    }

    /**
     * Searches the attached fragments on each call; throws AssertionError when no MessageFragment
     * is attached.
     */
    private MessageFragment fragment() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                return (MessageFragment) f;
            }
        }
        throw new AssertionError("no message tab");
    }

    private int rows() {
        // Counts only message rows: the adapter includes header and footer views, so both counts
        // are subtracted; 0 before any adapter is set.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The message shown in row i (a new object each time the list is shown again). */
    private Object item(int i) {
        // The adapter counts header views first, so positions are shifted; with one header,
        // message 0 is adapter item 1.
        return list.getAdapter().getItem(i + list.getHeaderViewsCount());
    }

    private View row(int i) {
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    private static int mark(View row) {
        // Reads which drawable resource the mark's background was created from, which tells the
        // read icon from the unread one.
        return shadowOf(row.findViewById(R.id.look_message_img).getBackground()).getCreatedFromResId();
    }

    /** Drags the list down past its header and lets go; the list asks again 1.5 s later. */
    private void pullToRefresh() {
        long t = SystemClock.uptimeMillis();
        // All three events share downTime t; moving y from 10 to 400 makes a 390 pixel drag, and
        // advance(1500) moves the scheduler past the delayed request.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 400, 0));
        advance(1500);
    }

    /** The list's footer (scrolled to): "查看更多" while more pages can be loaded. */
    private View footer() {
        // The footer is the adapter's last position.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** Taps "查看更多"; the next page is asked 1.5 s later. */
    private void loadMore() {
        // The footer must offer more before it is tapped; the click goes to its first child rather
        // than to the footer view itself.
        assertTrue(shows(footer(), "查看更多"));
        ((ViewGroup) footer()).getChildAt(0).performClick();
        advance(1500);
    }

    private String title(int i) {
        // Reads the title of message row i, counted past the header.
        return ((TextView) row(i).findViewById(R.id.message_title)).getText().toString();
    }
}
