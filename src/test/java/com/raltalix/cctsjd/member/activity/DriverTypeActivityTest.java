/*
 * Tests the driver-type choice screen and the Weex pages and modules it leads to. Native taps are
 * checked through shadows: choosing taxi stores the type and opens login, while query-progress and
 * join open `SimpleWeexActivity` with a `RouterModel`. Join first needs storage and camera
 * permissions. Module methods are called through `WXSDKEngine` as a page would, and their answers
 * are collected by the shared `page` callback into `answers`. `callModule` waits until the choice
 * screen has registered the modules. Network failures are produced by pointing the base URL at a
 * port with nothing listening.
 */
package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.TRUCK;
import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.eros.framework.model.RouterModel;
import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.SimpleWeexActivity;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.member.model.DriverInfoEnum;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;
import com.raltalix.energyfly.core.enums.State;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** C1 choose a driver type, C2/C3 (R4) the Weex onboarding pages and their storage check, R2 the modules it registers (C4–C6 toDriverLogin). */
@RunWith(RobolectricTestRunner.class)
public class DriverTypeActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Filled in call order by `page`. Each test gets a new instance, so answers never leak between
     * tests.
     */
    private final List<Map<String, Object>> answers = new ArrayList<>();
    @SuppressWarnings("unchecked")
    private final JSCallback page = data -> answers.add((Map<String, Object>) data);

    private static DriverTypeActivity choice() {
        return AppTestSupport.start(new Intent(TccApplication.getInstance(), DriverTypeActivity.class));
    }

    /** The Weex page's call of a toDriverLogin method, once the driver-type choice has registered the module. */
    private static void call(String method, Object... args) {
        // Routes through `callModule` with the fixed module name "toDriverLogin".
        callModule("toDriverLogin", method, args);
    }

    /** The Weex page's call of a module method, once the driver-type choice has registered its modules. */
    private static void callModule(String module, String method, Object... args) {
        // Polls `getData` on "toDriverLogin" until it stops throwing `WXException`, which shows
        // the choice screen has registered the modules. That module stands in as the readiness
        // signal for every other module.
        waitFor(() -> {
            try {
                WXSDKEngine.callModuleMethod("toDriverLogin", "getData");
                return true;
            } catch (WXException e) {
                return false;
            }
        });
        try {
            // A `WXException` from the actual call becomes an `AssertionError` so the test fails.
            // `idle()` then runs pending main-thread work so synchronous callbacks have arrived.
            WXSDKEngine.callModuleMethod(module, method, args);
        } catch (WXException e) {
            throw new AssertionError(e);
        }
        AppTestSupport.idle();
    }

    private Map<String, Object> lastAnswer() {
        // Throws `IndexOutOfBoundsException` if no answer has arrived yet. Callers use it only
        // after a synchronous call or after `answer()` has waited.
        return answers.get(answers.size() - 1);
    }

    /** Waits for the page's callback to get an answer with this rc. */
    private Map<String, Object> answer(Object rc) {
        // rc is compared with `equals`, so the String "0" does not match an Integer 0. The type of
        // rc matters as much as its value.
        waitFor(() -> !answers.isEmpty() && rc.equals(lastAnswer().get("rc")));
        return lastAnswer();
    }

    @Test
    public void choosingTaxiStoresTheTypeAndOpensLogin() {
        DriverTypeActivity activity = choice();
        assertTrue(AppTestSupport.shows(activity.findViewById(R.id.type_choice_lin_taxi), "出租车司机"));
        click(activity, R.id.type_choice_lin_taxi);
        // The choice is stored before login opens, so login can read the driver type from
        // `DriverInfoDao`.
        assertEquals(DriverInfoEnum.driverType.DRIVER_TAXI, DriverInfoDao.getInstance().getDriverType());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Checks the router intent shared by the query-progress and join pages. The page is pushed,
     * and its params carry the app id, `userType` "[3]" and `driverType` "3".
     */
    private static RouterModel openedPage(Activity activity, String url) {
        Intent intent = AppTestSupport.waitForStarted(activity);
        assertEquals(SimpleWeexActivity.class.getName(), intent.getComponent().getClassName());
        RouterModel model = (RouterModel) intent.getSerializableExtra("ROUTERPARAMS");
        assertEquals(url, model.url);
        assertEquals("PUSH", model.type);
        Map<?, ?> params = (Map<?, ?>) model.params;
        assertEquals(TccApplication.getInstance().getAppId(), params.get("appId"));
        assertEquals("[3]", params.get("userType"));
        assertEquals("3", params.get("driverType"));
        return model;
    }

    @Test
    public void queryProgressAndJoinOpenTheirWeexPages() {
        DriverTypeActivity activity = choice();
        click(activity, R.id.type_choice_tv_query_progress);
        openedPage(activity, "/pages/project/AdminSocietyCars/verifyCode/index.js");

        // joining needs storage and camera: asked first, the page opens once both are granted
        click(activity, R.id.type_choice_tv_join_application);
        // Before the grant, join requests storage and camera together.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        String[] both = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        assertArrayEquals(both, request.requestedPermissions);
        // Drains every intent queued so far and asserts none of them has a component. This shows
        // no page was opened before the grant.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
        shadowOf(TccApplication.getInstance()).grantPermissions(both);
        // Granting through the shadow does not call back the activity, so
        // `onRequestPermissionsResult` is called directly with both results granted.
        activity.onRequestPermissionsResult(request.requestCode, both,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        openedPage(activity, "/pages/project/AdminSocietyCars/admin/index.js");
        // With both permissions now held, a second tap opens the page at once without asking
        // again.
        click(activity, R.id.type_choice_tv_join_application);
        RouterModel model = openedPage(activity, "/pages/project/AdminSocietyCars/admin/index.js");

        // the router's host shows the page
        Intent intent = new Intent(activity, SimpleWeexActivity.class).putExtra("ROUTERPARAMS", model);
        // Starting the router's target from the captured `RouterModel` shows that the host loads
        // `model.url` as its Weex page URL and puts the URL text on screen.
        SimpleWeexActivity weex = AppTestSupport.start(intent);
        assertEquals(model.url, weex.getWXSDkInstance().getPageUrl());
        assertTrue(AppTestSupport.shows(weex.getWindow().getDecorView(), model.url));
    }

    @Test
    public void routerPageAsksForStorageOnlyWhenItIsMissing() {
        shadowOf(TccApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DriverTypeActivity activity = choice();
        click(activity, R.id.type_choice_tv_query_progress);
        Intent open = AppTestSupport.waitForStarted(activity);
        SimpleWeexActivity granted = AppTestSupport.start(open);
        // With storage already granted, the Weex host neither requests permissions nor starts
        // anything.
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertNull(shadowOf(granted).getNextStartedActivity());

        shadowOf(TccApplication.getInstance()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The same intent, started after the write permission is denied, makes the host ask for
        // both read and write storage.
        SimpleWeexActivity missing = AppTestSupport.start(open);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(missing).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void loginInfoAndLocationModulesAnswerThePages() {
        choice();
        callModule("toGetLoginInfo", "GetLoginInfoCallBack", page);
        assertEquals("3", lastAnswer().get("driverType"));
        assertEquals(TccApplication.getInstance().getAppId(), lastAnswer().get("appId"));
        // The login-info answer carries `driverType` and `appId` but, unlike the router params, no
        // `userType`.
        assertFalse(lastAnswer().containsKey("userType"));

        callModule("toGetCurrentLocation", "GetCurrentLocationCallBack", page);
        // Location answers arrive later, so `answer("0")` waits for them. Lat is compared within
        // 1e-6.
        Map<?, ?> data = (Map<?, ?>) answer("0").get("data");
        assertEquals("定位成功", lastAnswer().get("rmsg"));
        assertEquals("济南市", data.get("city"));
        assertEquals(36.661269, (Double) data.get("Lat"), 1e-6);
    }

    @Test
    public void progressCodeIsSentOrRefusedForThePage() {
        choice();
        call("getQueryProgressCode", "", page);
        // An empty phone number is refused at once with rc "2", so no waiting is needed.
        assertEquals("2", lastAnswer().get("rc"));
        assertEquals("手机号码为空", lastAnswer().get("msg"));

        call("getQueryProgressCode", TRUCK, page);
        // The first request succeeds, and the server records a code that `loginByCode` later
        // reuses.
        answer("0");
        assertNotNull(app.server.lastSmsCode(TRUCK));

        call("getQueryProgressCode", TRUCK, page);
        // An immediate second request for the same number is refused by the server with rc "1".
        assertEquals("获取验证码过于频繁，请稍后再试", answer("1").get("msg"));

        // Port 1 on localhost normally has nothing listening, so requests fail fast and the module
        // answers rc "-2".
        TccApplication.getInstance().getEros().changeBaseUrl("http://127.0.0.1:1/");
        call("getQueryProgressCode", TRUCK, page);
        assertEquals("网络不稳定，请重试", answer("-2").get("msg"));
    }

    @Test
    public void loginByCodeAnswersThePageAndLeavesTheAppLoggedOut() {
        choice();
        // A missing phone number gives rc "1" and a missing code gives rc "2", both checked before
        // any request.
        call("loginByCode", "", "1234", page);
        assertEquals("1", lastAnswer().get("rc"));
        call("loginByCode", TRUCK, "", page);
        assertEquals("2", lastAnswer().get("rc"));

        call("getQueryProgressCode", TRUCK, page);
        answer("0");
        call("loginByCode", TRUCK, "wrong", page);
        // A wrong code is refused by the server with its own rc, "1010002".
        assertEquals("验证码错误", answer("1010002").get("msg"));

        // Using the code the server sent logs in: the answer carries the user id, app id and
        // token, and the same token is held by the application. The application's `loginState`
        // field stays at logout.
        call("loginByCode", TRUCK, app.server.lastSmsCode(TRUCK), page);
        Map<String, Object> login = answer("0");
        assertEquals("6f1c2a10-0000-4000-8000-000000000021", login.get("userId"));
        assertEquals(TccApplication.getInstance().getAppId(), login.get("appId"));
        assertEquals(login.get("token"), TccApplication.getInstance().getToken());
        assertEquals(State.LoginState.LOGIN_STATE_LOGOUT, ReflectionHelpers.getField(TccApplication.getInstance(), "loginState"));

        TccApplication.getInstance().getEros().changeBaseUrl("http://127.0.0.1:1/");
        call("loginByCode", TRUCK, "1234", page);
        // On a network failure the rc arrives as an Integer rather than a String, so the wait
        // tests its type instead of using `answer()`.
        waitFor(() -> lastAnswer().get("rc") instanceof Integer);
        assertEquals("网络不稳定，请重试", lastAnswer().get("msg"));
    }

    @Test
    public void pageHandsOverToThePasswordLoginOfATruckDriver() {
        DriverTypeActivity activity = choice();
        click(activity, R.id.type_choice_tv_query_progress);
        SimpleWeexActivity weex = AppTestSupport.start(AppTestSupport.waitForStarted(activity));
        // `intentDriverLogin` finishes the Weex host and stores the truck type. It then starts
        // `LoginActivity` with the phone number already filled in.
        call("intentDriverLogin", TRUCK, page);
        assertTrue(weex.isFinishing());
        assertEquals(DriverInfoEnum.driverType.DRIVER_TRUCK, DriverInfoDao.getInstance().getDriverType());
        Intent intent = AppTestSupport.waitForStarted(activity);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = AppTestSupport.start(intent);
        assertEquals(TRUCK, AppTestSupport.text(login, R.id.login_edt_phone));
    }
}
