/*
 * Robolectric tests of the login screen against the AppTestSupport test server. A taxi, a bus and
 * a truck driver each log in and reach MainActivity. The screen's local checks run in a fixed
 * order before any request. A driver whose record does not fit the chosen type is signed out
 * again. The links open their activities, and an official-driver type is checked both at login and
 * on each MainActivity start. The two private helpers read Robolectric shadow state: the latest
 * showing dialog, and the queue of started activities.
 */
package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.BUS;
import static com.raltalix.cctsjd.AppTestSupport.OFFICIAL;
import static com.raltalix.cctsjd.AppTestSupport.PASSWORD;
import static com.raltalix.cctsjd.AppTestSupport.TAXI;
import static com.raltalix.cctsjd.AppTestSupport.TRUCK;
import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.start;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static com.raltalix.cctsjd.AppTestSupport.waitForStarted;
import static com.raltalix.cctsjd.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.homepage.activity.MainActivity;
import com.raltalix.cctsjd.member.model.DriverInfoEnum;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;
import com.raltalix.energyfly.core.customview.CommonLoadingView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** D1 log in, D2 truck and D3 bus/taxi follow-ups, D4 the screen's links, D9 official-driver validation. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void taxiDriverLogsInAndReachesMain() {
        MainActivity main = AppTestSupport.logInToMain(R.id.type_choice_lin_taxi, TAXI);
        // The DAO holds what login stored for this driver, and the server records that GPS was
        // switched on for the phone.
        assertEquals(TAXI, DriverInfoDao.getInstance().getDriverPhone());
        assertEquals("贵A12345", DriverInfoDao.getInstance().getDriverCarNo());
        assertTrue(app.server.gpsOn(TAXI));
    }

    @Test
    public void checksRunInOrderThenTheServerAnswerIsShown() {
        LoginActivity login = AppTestSupport.openLogin(R.id.type_choice_lin_taxi);
        // Each row is phone, password and expected toast. Each row clears the check the row before
        // failed, so the toasts prove the order: empty phone, a number starting with 2, empty
        // password, fewer than 6 characters, then the unaccepted terms.
        String[][] cases = {{"", "", "手机号码不能为空"}, {"2380000000", "", "请输入正确的手机号码"}, {TAXI, "", "密码不能为空"},
                {TAXI, "12345", "输入密码少于6位"}, {TAXI, PASSWORD, "请阅读《法律声明及隐私政策》并同意"}};
        for (String[] c : cases) {
            // With false the terms stay unaccepted, as the last row's toast shows, so no row
            // reaches the server and no loading dialog appears, as the assertion after the loop
            // checks.
            AppTestSupport.submitLogin(login, c[0], c[1], false);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommonLoadingView);

        // With the terms accepted, the request goes out behind a loading dialog, which is
        // dismissed when the server's error toast arrives.
        AppTestSupport.submitLogin(login, TAXI, "654321", true);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof CommonLoadingView);
        waitForToast("用户名或密码错误");
        assertFalse(loading.isShowing());

        // With the server down, login must end in the timeout toast and still close its loading
        // dialog.
        app.server.stop();
        AppTestSupport.submitLogin(login, TAXI, PASSWORD, true);
        waitForToast("请求超时，请检查网络连接是否正常！");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void busDriverLogsInWithItsCarAndAWrongTypeLogsOut() {
        LoginActivity login = AppTestSupport.logIn(R.id.type_choice_lin_bus, BUS, PASSWORD);
        assertEquals(MainActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        DriverInfoDao dao = DriverInfoDao.getInstance();
        // The three values are joined so a single assertion reports all of them together.
        assertEquals(BUS + " C011 贵A80001", dao.getDriverPhone() + " " + dao.getDriverCarId() + " " + dao.getDriverCarNo());

        // The bus phone has no taxi record, so the app toasts and signs the driver out on the
        // server; waitFor observes the sign-out.
        AppTestSupport.logIn(R.id.type_choice_lin_taxi, BUS, PASSWORD);
        waitForToast("未查询到该类型的司机信息");
        waitFor(() -> !app.server.signedIn(BUS));
    }

    @Test
    public void truckDriverLogsInByItsIdAndADriverWithoutTruckDataLogsOut() {
        LoginActivity login = AppTestSupport.logIn(R.id.type_choice_lin_truck, TRUCK, PASSWORD);
        assertEquals(MainActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(TRUCK, DriverInfoDao.getInstance().getDriverPhone());
        // For a truck driver, the DAO's car id is the same value the application returns from
        // getUserId_2.
        assertEquals(TccApplication.getInstance().getUserId_2(), DriverInfoDao.getInstance().getDriverCarId());

        // The taxi phone has no truck data, which triggers the toast and a sign-out on the server.
        AppTestSupport.logIn(R.id.type_choice_lin_truck, TAXI, PASSWORD);
        waitForToast("暂无司机信息");
        waitFor(() -> !app.server.signedIn(TAXI));
    }

    @Test
    public void linksOpenForgotPasswordAndTermsAndBackCloses() {
        LoginActivity login = AppTestSupport.openLogin(R.id.type_choice_lin_taxi);
        click(login, R.id.login_tv_forget_password);
        Intent forget = waitForStarted(login);
        assertEquals(ForgetPwdActivity.class.getName(), forget.getComponent().getClassName());
        // Forgot password opens with its title and no phone extra, so its phone field stays
        // editable.
        assertEquals("忘记密码", forget.getStringExtra("title"));
        assertNull(forget.getStringExtra("phone"));
        // Both terms links open ClauseActivity.
        for (int id : new int[]{R.id.login_tv_law, R.id.login_tv_law_log}) {
            click(login, id);
            assertEquals(ClauseActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        }
        click(login, R.id.back);
        assertTrue(login.isFinishing());
    }

    @Test
    public void officialDriverIsValidatedAtLoginAndAtEveryMainStart() {
        // The driver type is set in the DAO before the screen starts, so login takes the
        // official-driver path without tapping a type row.
        DriverInfoDao.getInstance().updateDriverType(DriverInfoEnum.driverType.DRIVER_OFFICIAL);
        LoginActivity login = start(new Intent(TccApplication.getInstance(), LoginActivity.class));
        AppTestSupport.submitLogin(login, TAXI, PASSWORD, true);
        waitForToast("您不是公务用车司机");
        // A driver who is not an official driver is refused, and userId_2 stays empty.
        assertEquals("", TccApplication.getInstance().getUserId_2());

        // This account is disabled: no token is kept, and a dialog shows the message with a
        // hotline.
        AppTestSupport.submitLogin(login, "13800000032", PASSWORD, true);
        waitFor(() -> hotlineDialog() != null);
        assertEquals("", TccApplication.getInstance().getToken());
        Dialog dialog = hotlineDialog();
        assertEquals("您的账号已被停用，请联系客服", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // The confirm button dials the hotline but leaves the dialog open; only cancel closes it.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("tel:4000000000", nextWithAction(login, Intent.ACTION_DIAL).getDataString());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());

        AppTestSupport.submitLogin(login, OFFICIAL, PASSWORD, true);
        waitForToast("登录成功");
        Intent main = waitForStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Starting the launched intent runs MainActivity's own check. Once the pager has an
        // adapter, startup is done, and an active account gets no dialog.
        MainActivity first = start(main);
        waitFor(() -> ((android.support.v4.view.ViewPager) first.findViewById(R.id.homepage_vp_content)).getAdapter() != null);
        assertNull(hotlineDialog());
        assertFalse(TccApplication.getInstance().getUserId_2().isEmpty());

        // After the server blocks this driver with a new hotline, a fresh MainActivity start fails
        // the check and clears userId_2. Its dialog dials the new number, and cancel leads to
        // DriverTypeActivity.
        app.server.blockDriver(OFFICIAL, "4000000001");
        MainActivity again = start(main);
        waitFor(() -> hotlineDialog() != null);
        assertEquals("", TccApplication.getInstance().getUserId_2());
        hotlineDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("tel:4000000001", nextWithAction(again, Intent.ACTION_DIAL).getDataString());
        hotlineDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals(DriverTypeActivity.class.getName(), waitForStarted(again).getComponent().getClassName());
    }

    /** The showing official-driver dialog, or null. */
    private static Dialog hotlineDialog() {
        // Only a showing dialog whose layout has tv_content counts, so a loading dialog or a
        // closed dialog yields null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_content) != null ? dialog : null;
    }

    /**
     * Pops started intents off the activity's queue, dropping those with other actions, until one
     * matches the action; returns null if the queue runs out. Dropped intents are gone, so later
     * waits see only what comes after.
     */
    private static Intent nextWithAction(Activity activity, String action) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && !action.equals(next.getAction())) {
        }
        return next;
    }
}
