/*
 * Robolectric tests of the main screen for the bus, taxi, truck and official driver types. They
 * check which pages the ViewPager holds, what the Weex modules answer to the pages, and how
 * location and GPS reports reach the test server. They also cover session loss, the camera
 * permission and waybill-scanner flow, the update dialog and the double back press. Most tests
 * reach MainActivity through AppTestSupport.logInToMain with a type-choice view id and a
 * driver-type constant, then read the server's side through app.server. Static state that a test
 * changes is put back, either in @After or in a finally block: the location client's position,
 * VersionManager's failure and a system property. Private helpers at the end fetch pager pages,
 * read badge numbers by field name and click views by their text.
 */
package com.raltalix.cctsjd.homepage.activity;

import static com.raltalix.cctsjd.AppTestSupport.BUS;
import static com.raltalix.cctsjd.AppTestSupport.TAXI;
import static com.raltalix.cctsjd.AppTestSupport.TRUCK;
import static com.raltalix.cctsjd.AppTestSupport.advance;
import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.idle;
import static com.raltalix.cctsjd.AppTestSupport.shows;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.SimpleWeexFragment;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.custonview.CustomDialog;
import com.raltalix.cctsjd.custonview.DalogCurrentVersion;
import com.raltalix.cctsjd.event.ExistsNewMessageEvent;
import com.raltalix.cctsjd.event.QueryBalanceEvent;
import com.raltalix.cctsjd.location.manger.DriverLocationManger;
import com.raltalix.cctsjd.member.activity.DriverTypeActivity;
import com.raltalix.cctsjd.member.activity.LoginActivity;
import com.raltalix.cctsjd.member.activity.MemberFragment;
import com.raltalix.cctsjd.member.activity.OfficialBusMemberActivity;
import com.raltalix.cctsjd.message.activity.MessageFragment;
import com.raltalix.cctsjd.order.Activity.BusOrderFragment;
import com.raltalix.cctsjd.order.Activity.ManualInputNumbersActivity;
import com.raltalix.cctsjd.order.Activity.MemberActivity;
import com.raltalix.cctsjd.order.Activity.OrderTheHallContainerFragment;
import com.raltalix.cctsjd.order.Activity.OrderTheHallFragment;
import com.raltalix.cctsjd.order.Activity.TaxiOrderListFragment;
import com.raltalix.cctsjd.scanner.activity.ZXingCaptureActivity;
import com.eros.framework.BMWXEnvironment;
import com.eros.framework.manager.impl.VersionManager;
import com.iflytek.cloud.SpeechSynthesizer;
import com.maning.updatelibrary.InstallUtils;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.bridge.JSCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import q.rorbin.badgeview.QBadgeView;

/** E1–E9 the main screen per driver type, K1/K2/K5 location and GPS, R1 its Weex modules, R3 its pages, J1/J2. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @After
    public void defaultLocation() {
        // Clears the coordinates that setLocation fixed in the taxi and session tests, so the next
        // test gets the default fix the assertions expect (36.661269).
        ReflectionHelpers.setStaticField(AMapLocationClient.class, "latitude", null);
        ReflectionHelpers.setStaticField(AMapLocationClient.class, "longitude", null);
    }

    /** Counts the QueryBalanceEvents the "me" tab posts. */
    public static class BalanceQueries {
        /**
         * Incremented on each delivered event and read only after the subscriber is unregistered.
         */
        int count;

        /**
         * greenrobot EventBus 2 finds subscriber methods by their onEvent… names, so this one must
         * stay public and keep its name.
         */
        public void onEventMainThread(QueryBalanceEvent event) {
            count++;
        }
    }

    @Test
    public void busDriverGetsFiveTabsWithWeexPagesBadgesAndReportsTheDevice() throws Exception {
        // E1 a tab bar stored by the pages replaces the platform's
        BMWXEnvironment.mPlatformConfig.setTabBar(null);
        // Clears the platform tab bar and stores an empty tab-bar JSON before login; the non-null
        // tab bar afterwards shows that the stored value was loaded.
        TccApplication.getInstance().getSharedPreferences("eros_storage", Context.MODE_PRIVATE).edit()
                .putString("SP_TABBAR_JSON", "{}").commit();
        final MainActivity main = AppTestSupport.logInToMain(R.id.type_choice_lin_bus, BUS);
        assertTrue(BMWXEnvironment.mPlatformConfig.getTabBar() != null);
        final View root = main.getWindow().getDecorView();
        ViewPager pager = main.findViewById(R.id.homepage_vp_content);
        // E3 five pages: the hall with its three Weex pages, messages, clock, the orders with four, me
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.punch_block).getVisibility());
        OrderTheHallContainerFragment hall = (OrderTheHallContainerFragment) page(pager, 0);
        SimpleWeexFragment clock = (SimpleWeexFragment) page(pager, 2);
        BusOrderFragment orders = (BusOrderFragment) page(pager, 3);
        // Each Weex bundle path must be rendered somewhere in the window; the path is the
        // assertion message, so a failure names the missing page.
        for (String page : new String[]{"v4.1/Receipt", "v4.0/Receipt", "v4.2/Receipt", "v4.6/Clock", "v4.1/Order",
                "v4.0/Order", "v4.2/Order"}) {
            assertTrue(page, shows(root, "/pages/project/components/" + page + "/index.js"));
        }
        // J1 the bus drivers' logistics orders page
        assertTrue(shows(root, "/pages/project/logistics/sporder.js"));
        // R3 the hall pages get the driver's session and type index
        SimpleWeexFragment regular = (SimpleWeexFragment) hall.getChildFragmentManager().getFragments().get(0);
        String params = (String) regular.getWXSDKInstance().getParams();
        // The params are a JSON string holding driverType "1" for a bus driver and the same user
        // id the server recorded in the device report.
        assertTrue(params, params.contains("\"driverType\":\"1\"") && params.contains(app.server.driverReport(BUS, "userId")));

        // K1 the hall's location fix reaches DriverLocationManger; E7 the report carries its adcode and position
        waitFor(() -> "370100".equals(app.server.driverReport(BUS, "adcode")));
        assertEquals("36.661269", app.server.driverReport(BUS, "latitude"));
        assertEquals("370100", DriverLocationManger.getInstance().getUserLocation().getAdCode());
        waitFor(() -> app.server.driverReport(BUS, "moblieVersion") != null);

        // R1 receiptBusNum: hall badge = bus + custom + chartered, orders badge = logistics
        WXSDKEngine.callModuleMethod("receiptBusNum", "receiptBusNumObtain", count(2, 2), null);
        WXSDKEngine.callModuleMethod("receiptBusNum", "receiptBusNumObtain", count(1, 1), null);
        WXSDKEngine.callModuleMethod("receiptBusNum", "orderListRedDot", count(4, 5), null);
        assertEquals(3, badge(main, "qBadgeView"));
        assertEquals(5, badge(main, "qOrderListBadgeView"));
        assertEquals(5, badge(orders, "qOrderListBadgeView"));
        assertEquals(2, badge(hall, "qBadgeViewBus"));

        // E8 no open logistics job: the red dot stays hidden
        assertEquals(View.GONE, main.findViewById(R.id.homepage_tv_reddot).getVisibility());

        // R3 a reload renders the visible page again, not the hidden clock page
        String regularId = regular.getWXSDKInstance().getInstanceId(), clockId = clock.getWXSDKInstance().getInstanceId();
        // Sends the reload broadcast; afterwards the visible hall page has a new instance id while
        // the clock page keeps its id.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("js_framework_reload"));
        idle();
        assertNotEquals(regularId, regular.getWXSDKInstance().getInstanceId());
        assertEquals(clockId, clock.getWXSDKInstance().getInstanceId());

        // E3 "me" asks for the balance
        BalanceQueries queries = new BalanceQueries();
        // Registered only around the tap, so the count covers exactly one selection of the "me"
        // tab.
        EventBus.getDefault().register(queries);
        click(main, R.id.homaepage_lin_member);
        EventBus.getDefault().unregister(queries);
        assertEquals(4, pager.getCurrentItem());
        assertEquals(1, queries.count);

        // E9 Tablimit 1 masks and locks the tabs, 0 frees them; new messages show the tips
        WXSDKEngine.callModuleMethod("Tablimit", "TablimitSwitch", 1, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.v_mask).getVisibility());
        assertEquals(View.VISIBLE, hall.getView().findViewById(R.id.v_mask).getVisibility());
        // onTouchEvent returning false means the masked pager ignores swipes.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        WXSDKEngine.callModuleMethod("Tablimit", "TablimitSwitch", 0, null);
        assertEquals(View.GONE, main.findViewById(R.id.v_mask).getVisibility());
        EventBus.getDefault().post(new ExistsNewMessageEvent(true));
        assertEquals(View.VISIBLE, main.findViewById(R.id.homepage_tv_receipt_message_tips).getVisibility());
        EventBus.getDefault().post(new ExistsNewMessageEvent(false));
        // A false event hides the tips with INVISIBLE, not GONE, so the tab layout keeps its
        // space.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.homepage_tv_receipt_message_tips).getVisibility());

        // E9 back once hints, twice within 2 s finishes
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Virtual time does not advance between the two presses, so the second one falls within
        // the 2 s window and finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void taxiDriverGetsTheNativeHallAndReportsGpsEvery10Seconds() {
        MainActivity main = AppTestSupport.logInToMain(R.id.type_choice_lin_taxi, TAXI);
        ViewPager pager = main.findViewById(R.id.homepage_vp_content);
        // E4 four pages: the native hall, messages, taxi orders, me
        assertEquals(4, pager.getAdapter().getCount());
        // The clock block is shown for bus drivers and hidden for taxi drivers.
        assertEquals(View.GONE, main.findViewById(R.id.punch_block).getVisibility());
        OrderTheHallContainerFragment hall = (OrderTheHallContainerFragment) page(pager, 0);
        assertTrue(hall.getChildFragmentManager().getFragments().get(0) instanceof OrderTheHallFragment);
        assertTrue(page(pager, 1) instanceof MessageFragment);
        assertTrue(page(pager, 2) instanceof TaxiOrderListFragment);
        assertTrue(page(pager, 3) instanceof MemberFragment);

        // K2 the taxi hall turns GPS submission on: each fix reaches the stand-in, the next 10 s later
        waitFor(() -> app.server.driverGps(TAXI) != null && app.server.driverGps(TAXI)[0] == 36.661269);
        AMapLocationClient.setLocation(26.6186, 106.6797);
        // Advancing 10 s of virtual time triggers the next submission, which must carry the moved
        // position.
        advance(10000);
        waitFor(() -> app.server.driverGps(TAXI)[0] == 26.6186);
        // A delta of 0 demands the exact longitude.
        assertEquals(106.6797, app.server.driverGps(TAXI)[1], 0);
    }

    @Test
    public void lostSessionClearsItStopsLocationAndKicksOut() {
        // Logs in but takes MainActivity's intent before it starts, so the token can be replaced
        // first and the main screen's first request is rejected.
        LoginActivity login = AppTestSupport.logIn(R.id.type_choice_lin_taxi, TAXI, AppTestSupport.PASSWORD);
        Intent intent = AppTestSupport.waitForStarted(login);
        // E2 the server no longer knows this token (the account signed in elsewhere)
        TccApplication.getInstance().setToken("expired");
        MainActivity main = AppTestSupport.start(intent);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "您的账号已经在其他设备登录，如果不是您的操作，请修改您的密码！"));
        assertFalse(shadowOf(dialog).isCancelable());
        // Both the token and the user id are cleared to empty strings, not null.
        assertEquals("", TccApplication.getInstance().getToken());
        assertEquals("", TccApplication.getInstance().getUserId_2());
        // K2 location and GPS submission are off: a new position is no longer taken
        AMapLocationClient.setLocation(26.5737, 106.7131);
        advance(10000);
        // Even after the position moves and 10 s pass, the stored location does not change,
        // because updates are off.
        assertNotEquals(26.5737, DriverLocationManger.getInstance().getUserLocation().getLatitude(), 0);

        // Clicks the dialog's button by its text; the driver-type choice then starts.
        clickText(dialog.getWindow().getDecorView(), "我知道了");
        assertEquals(DriverTypeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A camera that cannot be opened yet (no permission). */
    @Implements(Camera.class)
    public static class LockedCamera {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = LockedCamera.class)
    public void truckDriverGetsTheLogisticsPageRedDotScannerAndPersonalCentre() throws Exception {
        MainActivity main = AppTestSupport.logInToMain(R.id.type_choice_lin_truck, TRUCK);
        ViewPager pager = main.findViewById(R.id.homepage_vp_content);
        // E5/J1 the single logistics page, no tab bar
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.mian_lin_selete).getVisibility());
        assertTrue(shows(main.getWindow().getDecorView(), "/pages/project/logistics/order.js"));
        // E8 the driver has an open job: the red dot shows
        waitFor(() -> main.findViewById(R.id.homepage_tv_reddot).getVisibility() == View.VISIBLE);

        // J2 the page asks for a waybill: the scanner opens, its manual entry (J3) checks the number
        final List<Object> scanned = new ArrayList<>();
        WXSDKEngine.callModuleMethod("toLogisticsRelatedControl", "toGetLogisticsShipNoByScanCallBack", (JSCallback) scanned::add);
        // the camera cannot be opened: it is asked for; a denial gives the hint, a grant the scanner
        assertEquals(MainActivity.PERMISSIONS_REQUEST_CAMERA_MAIN, shadowOf(main).getLastRequestedPermission().requestCode);
        // A denial answers with a toast and starts nothing; the grant that follows starts the
        // scanner for a result.
        main.onRequestPermissionsResult(MainActivity.PERMISSIONS_REQUEST_CAMERA_MAIN, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您已拒绝了相机权限，请至手机“设置”中打开！", ShadowToast.getTextOfLatestToast());
        main.onRequestPermissionsResult(MainActivity.PERMISSIONS_REQUEST_CAMERA_MAIN, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("扫一扫", scan.intent.getStringExtra("express_name"));
        // The scanner gets a title extra and captureType "2".
        assertEquals("2", scan.intent.getStringExtra("captureType"));
        ZXingCaptureActivity scanner = AppTestSupport.start(scan.intent);
        click(scanner, R.id.capture_manual_input);
        ShadowActivity.IntentForResult manualIntent = shadowOf(scanner).getNextStartedActivityForResult();
        ManualInputNumbersActivity manual = AppTestSupport.start(manualIntent.intent);
        assertEquals("手动录入扫一扫运单号", AppTestSupport.text(manual, R.id.title));
        AppTestSupport.type(manual, R.id.text_number, "YT0000000009");
        click(manual, R.id.submit_btn);
        // Submitting checks the number and finishes the manual-entry screen asynchronously, so the
        // test polls isFinishing.
        waitFor(manual::isFinishing);
        assertEquals("录入成功", ShadowToast.getTextOfLatestToast());
        // Robolectric does not pass results between activities by itself, so each result is handed
        // back by hand: from manual entry to the scanner, then from the scanner to main.
        shadowOf(scanner).receiveResult(manualIntent.intent, shadowOf(manual).getResultCode(), shadowOf(manual).getResultIntent());
        assertTrue(scanner.isFinishing());
        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Lets the result reach the page's callback before the list is checked.
        idle();
        assertEquals(Arrays.asList((Object) "YT0000000009"), scanned);
        // the page's callback stays for the next scan; an empty result is dropped
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("qrcode_result", "YT0000000010"));
        // The callback stays usable after its first answer: "YT0000000010" is appended, while the
        // empty qrcode_result adds nothing, leaving two entries.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("qrcode_result", ""));
        idle();
        assertEquals(Arrays.asList((Object) "YT0000000009", "YT0000000010"), scanned);

        // E5 the page opens the personal centre, whose back row closes it
        WXSDKEngine.callModuleMethod("toLogisticsRelatedControl", "goPersonalCenterCtr");
        // The module call starts the member activity; waitForStarted takes its intent so the
        // activity can be started here.
        MemberActivity centre = AppTestSupport.start(AppTestSupport.waitForStarted(main));
        click(centre, R.id.member_lin_back);
        assertTrue(centre.isFinishing());
    }

    @Test
    public void officialDriverGetsMyTaskItsCentreAndTheUpdateDialog() throws Exception {
        final MainActivity main = AppTestSupport.logInOfficialToMain();
        // E6 the single MyTask page, no tab bar; the page opens the official driver's centre
        assertEquals(1, ((ViewPager) main.findViewById(R.id.homepage_vp_content)).getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.mian_lin_selete).getVisibility());
        assertTrue(shows(main.getWindow().getDecorView(), "/pages/project/components/v4.7/MyTask/index.js"));
        WXSDKEngine.callModuleMethod("startOfficialBusMyCenterModule", "GoToOfficialBusMyCenter");
        assertEquals(OfficialBusMemberActivity.class.getName(), AppTestSupport.waitForStarted(main).getComponent().getClassName());

        // E9 the server has 9.9.9: a dialog that only its buttons close, its text on two lines
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DalogCurrentVersion);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("1.修复已知问题\n2.优化体验", ((TextView) dialog.findViewById(R.id.currentVersion_text)).getText().toString());
        assertEquals("9.9.9", ((TextView) dialog.findViewById(R.id.current_version_tv_versionname)).getText().toString());
        // "立即更新" downloads the apk with the progress notification 200, removed when done
        dialog.findViewById(R.id.currentVersion_yes).performClick();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Runs main-looper tasks one at a time until the download posts progress notification 200,
        // then polls until the notification is removed.
        while (shadowOf(notifications).getNotification(200) == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        waitFor(() -> shadowOf(notifications).getNotification(200) == null);
        // The downloaded apk is named after the server's version and is not empty.
        assertTrue(InstallUtils.getInstalledApkPath().endsWith("tcc_9.9.9.apk"));
        assertTrue(new File(InstallUtils.getInstalledApkPath()).length() > 0);
    }

    @Test
    public void unreadableBundleLeavesTheTabsEmpty() {
        // Makes the bundle load fail before MainActivity starts; the finally block clears it so
        // other tests load normally.
        VersionManager.setFailure(new IllegalStateException("bundle"));
        try {
            MainActivity main = AppTestSupport.start(new Intent(TccApplication.getInstance(), MainActivity.class));
            // E1 the error toast; initMain never runs
            AppTestSupport.waitForToast("Error：解析资源失败!");
            // Because setup stops at the error, the pager never gets an adapter.
            assertEquals(null, ((ViewPager) main.findViewById(R.id.homepage_vp_content)).getAdapter());
        } finally {
            VersionManager.setFailure(null);
        }
    }

    @Test
    public void weexModulesAnswerThePageAndLocationAsksForPermissionAndGps() throws Exception {
        final MainActivity main = AppTestSupport.logInToMain(R.id.type_choice_lin_bus, BUS);
        final List<Object> answers = new ArrayList<>();
        // R1 toGetLoginInfo: the session, the user types getSchoolAppUserType stored (E2), the type index
        waitFor(() -> !TccApplication.getInstance().getUserTypes().isEmpty());
        WXSDKEngine.callModuleMethod("toGetLoginInfo", "GetLoginInfoCallBack", (JSCallback) answers::add);
        Map<?, ?> info = (Map<?, ?>) answers.get(0);
        assertEquals(TccApplication.getInstance().getToken(), info.get("token"));
        assertEquals(app.server.driverReport(BUS, "userId"), info.get("userId"));
        // userType is the stored type list as the text "[1,3]", and driverType is the index "1"
        // for bus.
        assertEquals("[1,3]", info.get("userType"));
        assertEquals("1", info.get("driverType"));

        // R1 noticeRefresh: the map goes to every registered page
        HashMap<String, Object> notice = new HashMap<>();
        notice.put("type", 1010);
        WXSDKEngine.callModuleMethod("noticeRefresh", "tipsRefresh", notice, null);
        OrderTheHallContainerFragment hall = (OrderTheHallContainerFragment) page((ViewPager) main.findViewById(R.id.homepage_vp_content), 0);
        SimpleWeexFragment regular = (SimpleWeexFragment) hall.getChildFragmentManager().getFragments().get(0);
        // The notice map is delivered as a global event on the hall page.
        assertTrue(regular.getWXSDKInstance().getGlobalEvents().contains(notice));

        // R1 messagePlay: spoken, then the page hears 1
        answers.clear();
        WXSDKEngine.callModuleMethod("messagePlay", "messagePlayStart", "您有新的订单", (JSCallback) answers::add);
        // Idling lets the speech finish before the page's answer of 1 is checked.
        idle();
        assertEquals("您有新的订单", SpeechSynthesizer.getLastText());
        assertEquals(Arrays.asList((Object) 1), answers);

        // K5 toGetCurrentLocation: the current fix with its place names
        answers.clear();
        WXSDKEngine.callModuleMethod("toGetCurrentLocation", "GetCurrentLocationCallBack", (JSCallback) answers::add);
        waitFor(() -> answers.size() == 1);
        Map<?, ?> located = (Map<?, ?>) answers.get(0);
        assertEquals("0", located.get("rc"));
        Map<?, ?> place = (Map<?, ?>) located.get("data");
        assertEquals("山东省", place.get("province"));
        assertEquals("济南市", place.get("city"));
        assertEquals(36.661269, (Double) place.get("Lat"), 0);
        assertEquals(117.206212, (Double) place.get("Lon"), 0);
        assertEquals("370100", place.get("adcode"));
        // K1 a failed fix: LocateFailureEvent, the page hears rc -1
        answers.clear();
        // With this property set, the fix fails and the page hears rc "-1". The finally block
        // clears the property so later fixes succeed.
        System.setProperty("amap.location.errorCode", "12");
        try {
            WXSDKEngine.callModuleMethod("toGetCurrentLocation", "GetCurrentAddNameCallBack", (JSCallback) answers::add);
            waitFor(() -> answers.size() == 1);
        } finally {
            System.clearProperty("amap.location.errorCode");
        }
        assertEquals("-1", ((Map<?, ?>) answers.get(0)).get("rc"));
        assertEquals("定位失败", ((Map<?, ?>) answers.get(0)).get("rmsg"));

        // K5 GPS off, then no location permission: the settings hint that opens the app's settings
        android.location.LocationManager gps = (android.location.LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        WXSDKEngine.callModuleMethod("toGetCurrentLocation", "GetCurrentLocationCallBack", (JSCallback) answers::add);
        // With GPS off, the call shows the non-cancelable settings hint instead of answering the
        // page.
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.notifyMsg), shadowOf(hint).getMessage().toString());
        assertFalse(shadowOf(hint).isCancelable());
        shadowOf(gps).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(TccApplication.getInstance()).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Clears the recorded dialogs, so the next hint read is the one raised by the permission
        // denial.
        ShadowAlertDialog.reset();
        WXSDKEngine.callModuleMethod("toGetCurrentLocation", "GetCurrentLocationCallBack", (JSCallback) answers::add);
        hint = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.notifyMsg), shadowOf(hint).getMessage().toString());
        // The positive button opens the app's details settings.
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // Neither blocked call answered the page, so only the failed-fix answer remains.
        assertEquals(1, answers.size());
    }

    private static Fragment page(ViewPager pager, int index) {
        // Calls the adapter's getItem directly; the tests rely on it returning the fragment the
        // pager shows, since they read that fragment's views and child fragments.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /**
     * Depth-first search over the view tree: it clicks the first TextView whose text matches
     * exactly, idles the looper and returns true, or returns false when nothing matches. Buttons
     * count, since they are TextViews.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            idle();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the {type, num} map that the receiptBusNum module methods take.
     */
    private static Map<String, Integer> count(int type, int num) {
        Map<String, Integer> map = new HashMap<>();
        map.put("type", type);
        map.put("num", num);
        return map;
    }

    private static int badge(Object owner, String field) {
        // Reads the private QBadgeView field by name through reflection; a wrong name or a null
        // field fails the test here.
        return ((QBadgeView) ReflectionHelpers.getField(owner, field)).getBadgeNumber();
    }
}
