/*
 * Opens the school-bus student screen with the extras a school-bus list passes, after logging in
 * as a bus driver. It locates the two trip lists by the fragments' "riding" argument and reads
 * each student's confirm-button label through SchoolBusFragmentTest.homeRow. One test confirms
 * students by tapping and checks that a stopped server yields the timed_out toast. Another swaps
 * in a camera shadow that always fails and answers permission requests by hand to reach each
 * refusal toast. The third runs the scanner through scan: it builds CaptureActivity from the
 * intent the screen started, with a preset result, and delivers its result back.
 */
package com.raltalix.cctsjd.order.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.widget.ListView;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.znq.zbarcode.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** I3 the students of a school-bus stop, I4 confirming one by QR scan, I5 the scan-success screen. */
@RunWith(RobolectricTestRunner.class)
public class SchoolBusOrderStudentActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /** The camera is held by another app. */
    @Implements(Camera.class)
    public static class BusyCamera {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    /** Opens the stop's students with the extras the school-bus lists give. */
    private static SchoolBusOrderStudentActivity open(String row, String station, int status) {
        AppTestSupport.logInToMain(R.id.type_choice_lin_bus, AppTestSupport.BUS);
        return AppTestSupport.start(new Intent(TccApplication.getInstance(), SchoolBusOrderStudentActivity.class)
                .putExtra("orderId", row).putExtra("schoolBusId", "OS1").putExtra("orderStatus", status)
                .putExtra("carId", "C011").putExtra("getOffStationId", station));
    }

    /**
     * Home trip lists use "2" and school trip lists use "3", as the tests name them. It throws
     * AssertionError when no fragment carries the value.
     */
    private static ListView list(SchoolBusOrderStudentActivity activity, String riding) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && riding.equals(f.getArguments().getString("riding"))) {
                return (ListView) f.getView().findViewById(R.id.schoolbus_list_lv_list);
            }
        }
        throw new AssertionError("no list " + riding);
    }

    /**
     * Returns the label of the row's confirm button, which the tests compare against the on-board
     * and confirm texts; a missing student fails inside homeRow.
     */
    private static String button(ListView list, String name) {
        return ((android.widget.TextView) SchoolBusFragmentTest.homeRow(list, name).findViewById(R.id.student_list_item_but_confirm_ride))
                .getText().toString();
    }

    /** Runs the scanner the screen started, with this scan (null: nothing scanned), and hands its result back. */
    private static void scan(Activity screen, String text) {
        // Takes the for-result launch first. The next call drops the same launch from the plain
        // started queue, so a later waitForStarted on this screen sees the following screen and
        // not the scanner.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        // Only scans that the screen started for the school bus are run.
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("SchoolBus", started.intent.getStringExtra("cartureType"));
        // Set before the scanner is created so its create step reads it; null stands for a scan
        // that found nothing.
        CaptureActivity.setScanResult(text);
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, started.intent).create().get();
        // Passes the scanner's result code and intent to the screen's onActivityResult; idle then
        // runs the work that the handling posted.
        shadowOf(screen).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        AppTestSupport.idle();
    }

    @Test
    public void studentsOfEachTripAreConfirmedOnBoard() {
        SchoolBusOrderStudentActivity screen = open("SR1", "ST1", 0);
        final ListView home = list(screen, "2"), school = list(screen, "3");
        AppTestSupport.waitFor(() -> home.getAdapter() != null && school.getAdapter() != null);
        // Server data starts with the first child already on board on the home trip and the second
        // not yet on board.
        assertEquals("已上车", button(home, "小明(13900000001)"));
        assertEquals("确认上车", button(home, "小红(13900000002)"));
        assertEquals("确认上车", button(school, "小明(13900000001)"));
        SchoolBusFragmentTest.homeRow(home, "小红(13900000002)").findViewById(R.id.student_list_item_but_confirm_ride).performClick();
        AppTestSupport.waitForShownToast("操作完成");
        assertEquals("已上车", button(home, "小红(13900000002)"));
        // Switches to the school trip, whose list is confirmed separately from the home trip.
        screen.findViewById(R.id.order_student_tv_toschool).performClick();
        SchoolBusFragmentTest.homeRow(school, "小明(13900000001)").findViewById(R.id.student_list_item_but_confirm_ride).performClick();
        AppTestSupport.waitFor(() -> button(school, "小明(13900000001)").equals("已上车"));
        // With the server stopped, the next confirm request gets no answer and ends in the
        // timed_out toast.
        app.server.stop();
        SchoolBusFragmentTest.homeRow(school, "小红(13900000002)").findViewById(R.id.student_list_item_but_confirm_ride).performClick();
        AppTestSupport.waitForShownToast(TccApplication.getInstance().getString(R.string.timed_out));
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void scansAreRefusedWithoutStudentsCameraOrMatch() {
        // Order SR2 at ST2 has no students on the school trip, so that scan is refused before any
        // camera or permission step.
        SchoolBusOrderStudentActivity screen = open("SR2", "ST2", 2);
        final ListView home = list(screen, "2");
        AppTestSupport.waitFor(() -> home.getAdapter() != null);
        screen.findViewById(R.id.order_student_tv_toschool).performClick();
        screen.findViewById(R.id.order_student_img_richscan).performClick();
        assertEquals("返校没有学生，不能进行扫描", ShadowToast.getTextOfLatestToast());

        // home trip: the camera cannot be opened and the driver refuses the permission
        screen.findViewById(R.id.order_student_tv_gohome).performClick();
        screen.findViewById(R.id.order_student_img_richscan).performClick();
        // On the home trip the scan tap asks for the camera permission; the test answers with the
        // last request code instead of a system dialog.
        assertEquals(android.Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                new String[]{android.Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您已拒绝了相机权限，请至手机“设置”中打开！", ShadowToast.getTextOfLatestToast());
        // allowed now: the scanner opens, finds nothing, then a child of another order
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                new String[]{android.Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        scan(screen, null);
        assertEquals("二维码没有扫描到学生", ShadowToast.getTextOfLatestToast());
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                new String[]{android.Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // S1 is not a home-trip student of SR2, so the scan is rejected with a toast.
        scan(screen, "S1");
        assertEquals("该二维码不是当前订单的回家学生", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scannedStudentIsConfirmedAndTheNextOneScannedFromTheSuccessScreen() {
        // Books a second child for SR1 and keeps the code the server returns, which is scanned
        // later from the success screen.
        String another = app.server.createSchoolBusOrder("13900000001", "小华", "SR1");
        SchoolBusOrderStudentActivity screen = open("SR1", "ST1", 0);
        final ListView home = list(screen, "2");
        // More than three items means the extra child's row has loaded.
        AppTestSupport.waitFor(() -> home.getAdapter() != null && home.getAdapter().getCount() > 3);
        screen.findViewById(R.id.order_student_img_richscan).performClick();
        scan(screen, "S2");
        // Scanning S2 confirms that student and starts the success screen; waitForStarted returns
        // the intent it launched.
        Intent succeeded = AppTestSupport.waitForStarted(screen);
        assertEquals(QrCodeSucceedActivity.class.getName(), succeeded.getComponent().getClassName());
        assertEquals("已上车", button(home, "小红(13900000002)"));

        final QrCodeSucceedActivity success = AppTestSupport.start(succeeded);
        assertEquals("小红", AppTestSupport.text(success, R.id.qrcode_succeed_tv_name));
        assertEquals("上下车点：花果园站", AppTestSupport.text(success, R.id.qrcode_succeed_tv_station));
        assertEquals("具体地址：花果园二期", AppTestSupport.text(success, R.id.qrcode_succeed_tv_addre));
        // The success screen starts its own scanner, so scan runs against it rather than against
        // the list screen.
        success.findViewById(R.id.qrcode_succeed_but_qrcode).performClick();
        scan(success, another);
        AppTestSupport.waitFor(() -> AppTestSupport.text(success, R.id.qrcode_succeed_tv_name).equals("小华"));
        assertEquals("操作完成", ShadowToast.getTextOfLatestToast());

        // back: the list the success screen returns is shown
        success.findViewById(R.id.qrcode_succeed_img_return).performClick();
        // Tapping return finishes the success screen with result code 0x70. That code and its
        // intent are then delivered to the list screen, which shows the new child as on board.
        assertEquals(0x70, shadowOf(success).getResultCode());
        shadowOf(screen).receiveResult(succeeded, shadowOf(success).getResultCode(), shadowOf(success).getResultIntent());
        AppTestSupport.idle();
        assertEquals("已上车", button(home, "小华(13900000001)"));
        // swiped away, the success screen returns no result: the list stays
        shadowOf(screen).receiveResult(succeeded, Activity.RESULT_CANCELED, null);
        assertEquals("已上车", button(home, "小华(13900000001)"));
    }
}
