/*
 * Sends pushes through the push SDK to the logged-in driver and checks what the app does with
 * them. In the foreground it switches main-screen tabs and notifies the Weex pages; in the
 * background it posts notifications. It drops messages for other users and malformed payloads,
 * handles logout pushes, and replays unshown pushes on resume. Each test logs in through real
 * screens with the local logInToMain, which keeps every controller in screens so toBackground can
 * stop them all. Weex delivery is checked by scanning the global events of every Weex fragment
 * under the main screen for a piece of text.
 */
package com.raltalix.cctsjd.getui.push;

import static com.raltalix.cctsjd.AppTestSupport.BUS;
import static com.raltalix.cctsjd.AppTestSupport.PASSWORD;
import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.idle;
import static com.raltalix.cctsjd.AppTestSupport.type;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static com.raltalix.cctsjd.AppTestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.eros.framework.fragment.AbstractWeexFragment;
import com.igexin.sdk.PushManager;
import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.homepage.activity.MainActivity;
import com.raltalix.cctsjd.member.activity.DriverTypeActivity;
import com.raltalix.cctsjd.member.activity.LoginActivity;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModel;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModelDao;

import de.greenrobot.event.EventBus;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The push path from the backend stand-in to MessageContent's dispatch: Q1, Q2, Q4, Q5, Q19, Q20, A5. */
@RunWith(RobolectricTestRunner.class)
public class MessageContentTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Every controller built by open, in order; toBackground pauses and stops each of them.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * Set by logInToMain; after a second login it points to the newer main screen.
     */
    private ActivityController<MainActivity> main;

    @Before
    @After
    public void forgetStoredPushes() {
        PushMessageModelDao.getInstance().clearAll();
    }

    @Test
    public void busListNoticeInForegroundSwitchesTabAndReachesWeexInBackgroundNotifiesAndTapOpensItsTab() throws Exception {
        logInToMain(R.id.type_choice_lin_bus, BUS);
        ViewPager pager = (ViewPager) main.get().findViewById(R.id.homepage_vp_content);
        ViewPager hall = (ViewPager) main.get().findViewById(R.id.fragment_container);
        // Both pagers are moved off item 0 first, so the switch the notice causes can be seen.
        hall.setCurrentItem(2);
        pager.setCurrentItem(1);

        app.server.sendNotice(BUS, 401, "专线班车订单有变化");
        // A 401 notice in the foreground must move both pagers to item 0 and reach a Weex page.
        waitFor(() -> pager.getCurrentItem() == 0 && hall.getCurrentItem() == 0 && weexEvents("专线班车订单有变化") > 0);
        assertTrue(PushMessageModelDao.getInstance().queryMsgAll().get(0).isMessageIsShow());

        toBackground(true);
        // The tabs are moved again after going to the background; the 304 notice must leave the
        // pager at 1 and reach no Weex page.
        pager.setCurrentItem(1);
        hall.setCurrentItem(0);
        // Q4 in the background: the bus warning's notification
        app.server.sendMessage(BUS, "城市客运公司", "明早车辆检修");
        waitFor(() -> notification(1210124314) != null);
        assertEquals("通村村消息提醒", shadowOf(notification(1210124314)).getContentTitle().toString());
        assertEquals("城市客运公司发送的消息：明早车辆检修", shadowOf(notification(1210124314)).getContentText().toString());

        app.server.sendNotice(BUS, 304, "您有新的包车订单");
        waitFor(() -> notification(1) != null);
        Notification n = notification(1);
        // The notification must use channel "052030" and carry the notice text as its content.
        assertEquals("052030", n.getChannelId());
        assertEquals("通村村司机端", shadowOf(n).getContentTitle().toString());
        assertEquals("您有新的包车订单", shadowOf(n).getContentText().toString());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0, weexEvents("您有新的包车订单"));
        // every message so far (list notices, warning) was marked shown
        assertEquals(3, PushMessageModelDao.getInstance().queryMsgAll().size());
        for (PushMessageModel m : PushMessageModelDao.getInstance().queryMsgAll()) {
            assertTrue(m.isMessageIsShow());
        }

        // the tap brings MainActivity back (singleTask) with the push extras: the receipt list, then Weex
        n.contentIntent.send();
        Intent tap = shadowOf(TccApplication.getInstance()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        main.newIntent(tap);
        toBackground(false);
        waitFor(() -> pager.getCurrentItem() == 0 && hall.getCurrentItem() == 2);
        // After the tap, the hall pager must move to item 2 and a Weex page must receive both the
        // notice and a type 1010 event.
        waitFor(() -> weexEvents("您有新的包车订单") > 0 && weexEvents("\"type\":1010") > 0);

        // the charter list notice turns the bus orders page to its charter list
        ViewPager orders = (ViewPager) main.get().findViewById(R.id.order_list_vp_content);
        // A 302 notice must turn the bus orders pager to its item 2.
        app.server.sendNotice(BUS, 302, "包车订单有变化");
        waitFor(() -> orders.getCurrentItem() == 2);
    }

    @Test
    public void dispatchTakesBothShapesDropsOtherUsersAndMalformedAndGatesHandlersOnDriverType() throws Exception {
        logInToMain(R.id.type_choice_lin_bus, BUS);
        ViewPager pager = (ViewPager) main.get().findViewById(R.id.homepage_vp_content);
        ViewPager hall = (ViewPager) main.get().findViewById(R.id.fragment_container);
        pager.setCurrentItem(1);
        // The driver's own id, used as toUserId so the pushes below are addressed to this driver.
        String me = TccApplication.getInstance().getUserId_2();

        // Four pushes that must change nothing visible: one addressed to another user, one whose
        // content is not JSON, one truncated outer JSON, and one with no toUserId.
        getuiPush(wrapped("m-other", 401, content("toUserId", "someone-else", "message", "别人的消息")));
        getuiPush(wrapped("m-bad", 401, "not json"));
        getuiPush("{\"messageId\":\"m-broken\"");
        getuiPush(wrapped("m-nobody", 401, content("message", "无收件人")));
        // idle runs the queued work so the pushes are handled before the checks.
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0, weexEvents("m-other") + weexEvents("m-bad") + weexEvents("m-broken") + weexEvents("m-nobody"));
        // The message for another user is still stored with type 401 even though it reaches no
        // screen.
        assertEquals(401, PushMessageModelDao.getInstance().queryFindById("m-other").getMessageFunctionType());

        // the flat shape reaches the custom-bus list and the Weex pages, wrapped
        JSONObject flat = new JSONObject();
        flat.put("type", 133);
        flat.put("messageId", "m-flat");
        flat.put("content", content("toUserId", me, "message", "定制车订单有变化"));
        getuiPush(flat.toJSONString());
        waitFor(() -> pager.getCurrentItem() == 0 && hall.getCurrentItem() == 1 && weexEvents("m-flat") > 0);
        assertTrue(weexEvents("\"msgContent\":{") > 0);
        assertTrue(PushMessageModelDao.getInstance().queryFindById("m-flat").isMessageIsShow());

        // a taxi warning to a bus driver: its handler is skipped, the Weex pages still get it
        getuiPush(wrapped("m-taxi", 1151110, content("toUserId", me, "msgId", 1, "createTime", "2024-03-05 18:00:00", "from", "出租车管理处", "msg", "注意")));
        waitFor(() -> weexEvents("m-taxi") > 0);
        assertFalse(PushMessageModelDao.getInstance().queryFindById("m-taxi").isMessageIsShow());
    }

    @Test
    public void logoutPushNamingThisDeviceStopsLocationAndShowsTheDialogOrTheNotificationAnotherDevicesIsIgnored() throws Exception {
        logInToMain(R.id.type_choice_lin_bus, BUS);
        // The main screen gets window focus before any logout push arrives.
        main.windowFocusChanged(true);
        Fixes fixes = new Fixes();
        // Fixes is registered on the default EventBus to count the location fixes the app posts;
        // it is unregistered at the end.
        EventBus.getDefault().register(fixes);
        String me = TccApplication.getInstance().getUserId_2();

        // a logout naming another device: Weex is told (2000), this device stays logged in
        getuiPush(wrapped("m-elsewhere", 8, content("type", "8", "toUserId", me, "equipmentId", "device-x", "content", "您的账号已经在其他设备登录")));
        waitFor(() -> weexEvents("\"type\":2000") > 0);
        AppTestSupport.advance(10000);
        assertTrue(fixes.count > 0);
        assertNull(kickOutDialog());

        // the same account logs in on another device: the server's logout push names this one
        logInElsewhere("device-b");
        waitFor(() -> kickOutDialog() != null);
        Dialog dialog = kickOutDialog();
        // The counter is reset and 20 s advanced: zero fixes means location updates have stopped.
        fixes.count = 0;
        AppTestSupport.advance(20000);
        assertEquals(0, fixes.count);
        ((Button) dialog.findViewById(R.id.positiveButton)).performClick();
        // The dialog's positive button must start the driver-type screen.
        assertEquals(DriverTypeActivity.class.getName(), waitForStarted(main.get()).getComponent().getClassName());

        // in the background: the offline notification, whose tap opens the driver-type choice
        logInToMain(R.id.type_choice_lin_bus, BUS);
        toBackground(true);
        logInElsewhere("device-c");
        waitFor(() -> notification(1210124314) != null);
        Notification n = notification(1210124314);
        assertEquals("通村村离线提醒", shadowOf(n).getContentTitle().toString());
        // getSavedIntent returns the intent inside the pending intent, which must target the
        // driver-type screen.
        assertEquals(DriverTypeActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        EventBus.getDefault().unregister(fixes);
    }

    @Test
    public void taxiWarningShowsTheRedDotNotifiesInTheBackgroundAndUnshownPushesAreReplayedOnResume() throws Exception {
        // A taxi driver logs in; the message dot starts invisible and a foreground warning must
        // make it visible.
        logInToMain(R.id.type_choice_lin_taxi, "13800000002");
        TextView dot = (TextView) main.get().findViewById(R.id.homepage_tv_receipt_message_tips);
        assertEquals(View.INVISIBLE, dot.getVisibility());
        app.server.sendMessage("13800000002", "出租车管理处", "雨天路滑");
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        assertTrue(PushMessageModelDao.getInstance().queryMsgAll().get(0).isMessageIsShow());

        toBackground(true);
        app.server.sendMessage("13800000002", "出租车管理处", "注意安全");
        waitFor(() -> notification(1210124314) != null);
        assertEquals("通村村消息提醒", shadowOf(notification(1210124314)).getContentTitle().toString());
        assertEquals("出租车管理处发送的消息：注意安全", shadowOf(notification(1210124314)).getContentText().toString());

        // A5: a push that no handler showed (a bus warning to a taxi driver) and one over a minute old
        AppTestSupport.advance(2000);
        String me = TccApplication.getInstance().getUserId_2();
        // A type 110 push to a taxi driver is handled by no handler, so it stays stored as
        // unshown.
        String fresh = wrapped("m-fresh", 110, content("toUserId", me, "id", "1", "createTime", "2024-03-05 18:00:00", "status", "0", "enterpriseName", "客运", "msg", "检修"));
        getuiPush(fresh);
        getuiPush(wrapped("m-old", 110, content("toUserId", me, "msg", "旧消息")));
        idle();
        PushMessageModel old = PushMessageModelDao.getInstance().queryFindById("m-old");
        // m-old's stored time is moved 61 s back and written back, which puts it over a minute
        // old.
        old.setMessgaeTime(System.currentTimeMillis() - 61000);
        PushMessageModelDao.getInstance().updataMsg(old);
        // The count before resuming; resuming must broadcast the fresh payload once more and
        // delete m-old.
        int sent = broadcasts(fresh);
        toBackground(false);
        AppTestSupport.advance(2000);
        assertEquals(sent + 1, broadcasts(fresh));
        assertNull(PushMessageModelDao.getInstance().queryFindById("m-old"));
    }

    // ---- helpers ----

    private <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
        // The activity class is loaded from the intent's component name; the cast is unchecked
        // because the caller picks T.
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        // idle lets queued work from the new screen run before it is used.
        idle();
        return c;
    }

    /** As AppTestSupport.logInToMain, keeping the screens' controllers to take the app to the background. */
    private void logInToMain(int typeRow, String phone) throws Exception {
        DriverTypeActivity choice = this.<DriverTypeActivity>open(new Intent(TccApplication.getInstance(), DriverTypeActivity.class)).get();
        click(choice, typeRow);
        // The login intent is taken from the queue of screens the choice screen started after the
        // click.
        LoginActivity login = this.<LoginActivity>open(shadowOf(choice).getNextStartedActivity()).get();
        AppTestSupport.submitLogin(login, phone, PASSWORD, true);
        main = open(waitForStarted(login));
        // The main screen counts as ready once its home pager has an adapter.
        waitFor(() -> ((ViewPager) main.get().findViewById(R.id.homepage_vp_content)).getAdapter() != null);
    }

    /** Home pressed: every screen stops and the process leaves the foreground (or comes back, main screen on top). */
    private void toBackground(boolean background) {
        // Going to the background stops every saved screen, while coming back restarts only main;
        // the lifecycle calls run before the flag changes, and idle runs queued work after it.
        if (background) {
            for (ActivityController<? extends Activity> c : screens) {
                c.pause().stop();
            }
        } else {
            main.restart().resume();
        }
        AppTestSupport.inBackground(background);
        idle();
    }

    /**
     * Returns the first shown dialog whose message view holds exactly the kick-out text, or null
     * when there is none, which lets waitFor poll on it.
     */
    private static Dialog kickOutDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View message = d.findViewById(R.id.message);
            if (message != null && "您的账号已经在其他设备登录，如果不是您的操作，请修改您的密码！".equals(((TextView) message).getText().toString())) {
                return d;
            }
        }
        return null;
    }

    /**
     * Looks up a posted notification by id through the shadow; it is null until one is posted.
     */
    private static Notification notification(int id) {
        NotificationManager nm = (NotificationManager) TccApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(id);
    }

    /** The push service delivers a payload to this device's client id. */
    private static void getuiPush(String payload) {
        // The push call's return value is asserted, so a payload the SDK refuses fails the test
        // right here.
        assertTrue(PushManager.getInstance().push(TccApplication.getInstance().getClientId(), payload));
    }

    private static String content(Object... kv) {
        // JSONObject(true) keeps insertion order, so pairs come out in the order given, e.g.
        // ("toUserId", "a", "message", "b") gives {"toUserId":"a","message":"b"}; an odd number of
        // arguments throws on kv[i + 1].
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o.toJSONString();
    }

    /**
     * Builds {"messageId":…, "msgContent":{"type":…, "content":…}}, where content stays a JSON
     * string rather than a nested object.
     */
    private static String wrapped(String messageId, int type, String content) {
        JSONObject msg = new JSONObject();
        msg.put("type", type);
        msg.put("content", content);
        JSONObject o = new JSONObject();
        o.put("messageId", messageId);
        o.put("msgContent", msg);
        return o.toJSONString();
    }

    private static int broadcasts(String payload) {
        // Counts the broadcasts whose "getui_sent_data" extra equals the payload exactly.
        int n = 0;
        for (Intent i : shadowOf(TccApplication.getInstance()).getBroadcastIntents()) {
            n += payload.equals(i.getStringExtra("getui_sent_data")) ? 1 : 0;
        }
        return n;
    }

    /** The driver's account logs in on another device (md5 of the password, as the app sends it). */
    private void logInElsewhere(String device) throws Exception {
        // The stream is opened and closed without being read; the request itself is what makes the
        // server act.
        new URL(app.server.baseUrl() + "cloud/login_phone?userName=" + BUS + "&pwd=e10adc3949ba59abbe56e057f20f883e&appId="
                + TccApplication.getInstance().getAppId() + "&equipmentId=" + device).openStream().close();
    }

    /** Counts the location fixes the app posts. */
    public static class Fixes {
        /**
         * Package-private so the test can reset it between checks.
         */
        int count;

        /**
         * EventBus calls this on the main thread for each AMapLocation posted.
         */
        public void onEventMainThread(AMapLocation location) {
            count++;
        }
    }

    private List<Map<String, Object>> weexEvents() {
        // Gathers global events from every Weex fragment in the main screen's fragment tree.
        List<Map<String, Object>> events = new ArrayList<>();
        collect(main.get().getSupportFragmentManager().getFragments(), events);
        return events;
    }

    private void collect(List<Fragment> fragments, List<Map<String, Object>> into) {
        for (Fragment f : fragments) {
            if (f instanceof AbstractWeexFragment && ((AbstractWeexFragment) f).getWXSDKInstance() != null) {
                into.addAll(((AbstractWeexFragment) f).getWXSDKInstance().getGlobalEvents());
            }
            // Only added fragments are descended into through their child fragment managers.
            if (f.isAdded()) {
                collect(f.getChildFragmentManager().getFragments(), into);
            }
        }
    }

    /** Global events that the Weex pages got whose JSON holds this text. */
    private int weexEvents(String text) {
        int n = 0;
        for (Map<String, Object> e : weexEvents()) {
            // Each event map is serialised to JSON and searched as text, so "\"type\":1010"
            // matches an event whose type is the number 1010.
            n += JSON.toJSONString(e).contains(text) ? 1 : 0;
        }
        return n;
    }
}
