/*
 * Robolectric tests that run the app's shared screen behaviour through real activity lifecycles.
 * They cover going to and coming back from the background, where the Weex page records global
 * events and a native screen clears its notifications. They also cover the location permission
 * request and its denial dialog, dropping a touch that follows the previous one too closely, and
 * wake lock and activity-stack bookkeeping on back. The last test checks that scanner, contact
 * picker, camera and image picker results are routed to the event bus or the image manager. Each
 * test relies on the AppTestSupport rule for setup and on its static helpers to click, wait, idle
 * and set the process background flag.
 */
package com.raltalix.cctsjd.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.eros.framework.manager.ManagerFactory;
import com.eros.framework.manager.impl.ImageManager;
import com.eros.framework.manager.impl.dispatcher.DispatchEventManager;
import com.eros.framework.model.AxiosResultBean;
import com.eros.framework.model.CameraResultBean;
import com.eros.framework.model.UploadResultBean;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccActivityManager;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.member.activity.ClauseActivity;
import com.raltalix.cctsjd.member.activity.DriverTypeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;

/** A3/R5 background and foreground, A4 common screen behaviour, A6 activity results routed to Weex. */
@RunWith(RobolectricTestRunner.class)
public class TccBaseActivityTest {
    /**
     * The rule prepares the app around each test; the static helpers used below come from the same
     * class.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * The three notification ids the first test posts and then expects the native screen to clear
     * on its return from the background.
     */
    private static final int[] NOTIFICATIONS = {1210124311, 1210124313, 1210124314};

    /**
     * Returns the "type" entry of the newest global event the page's Weex instance recorded, or
     * null when none was recorded, so each assertion sees only the latest lifecycle event.
     */
    private static Object lastType(SimpleWeexActivity page) {
        List<Map<String, Object>> events = page.getWXSDkInstance().getGlobalEvents();
        return events.isEmpty() ? null : events.get(events.size() - 1).get("type");
    }

    @Test
    public void backgroundAndBackTellTheWeexPagesAndClearTheNotifications() {
        // setup takes the screen through create, start and resume, so it can be clicked at once.
        ActivityController<DriverTypeActivity> choice = Robolectric.buildActivity(DriverTypeActivity.class).setup();
        // Clicking the query-progress row makes the choice screen start the Weex page;
        // waitForStarted returns that intent so the page can be built from it.
        AppTestSupport.click(choice.get(), R.id.type_choice_tv_query_progress);
        Intent open = AppTestSupport.waitForStarted(choice.get());
        // The choice screen is paused before the page is built and stopped after it, the order the
        // platform uses when moving forward to a new screen.
        choice.pause();
        ActivityController<SimpleWeexActivity> page = Robolectric.buildActivity(SimpleWeexActivity.class, open).setup();
        choice.stop();
        AppTestSupport.idle();

        // home on the Weex page, and back
        AppTestSupport.inBackground(true);
        // The background flag is set before this stop and cleared before the restart below; the
        // assertions expect event type 2002 after the stop and 2003 after the resume.
        page.pause().stop();
        assertEquals(2002, lastType(page.get()));
        assertTrue(TccApplication.getInstance().isBackground());
        AppTestSupport.inBackground(false);
        page.restart().resume();
        assertEquals(2003, lastType(page.get()));
        assertFalse(TccApplication.getInstance().isBackground());

        // back to the native screen; home there clears its notifications on return
        page.pause();
        // The page is paused before the choice screen resumes and destroyed after it, mirroring a
        // back navigation.
        choice.restart().resume();
        page.stop().destroy();
        NotificationManager notifications = (NotificationManager) TccApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Three notifications are posted directly so the test can watch which lifecycle path
        // removes them.
        for (int id : NOTIFICATIONS) {
            notifications.notify(id, new Notification());
        }
        // A plain stop and restart with the process still in the foreground must leave all three
        // notifications in place; only the background round trip below clears them.
        choice.pause().stop().restart().resume();
        assertEquals(3, shadowOf(notifications).size());
        AppTestSupport.inBackground(true);
        choice.pause().stop();
        AppTestSupport.inBackground(false);
        choice.restart().resume();
        assertEquals(0, shadowOf(notifications).size());
    }

    /** The screens started since the last call, the latest first. */
    private static List<Intent> started(Activity activity) {
        // Each getNextStartedActivity call removes one intent from the shadow's queue, so the loop
        // ends at null and a later call returns only intents started after this one.
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started.add(next);
        }
        return started;
    }

    /** A finger put down on the middle of the view. */
    private static void touch(Activity activity, View view) {
        // getLocationInWindow fills window coordinates; adding half the width and height puts the
        // down event at the view's centre, e.g. a 100x40 view at (10, 20) is touched at (60, 40).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // The event enters through Activity.dispatchTouchEvent rather than the view, so any
        // filtering the screen does before its views see the event applies.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
    }

    @Test
    public void screensAskForLocationGuardDoubleTapsAndPopOnBack() {
        // With both location permissions denied, starting the choice screen makes it request them.
        shadowOf(TccApplication.getInstance()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        DriverTypeActivity choice = AppTestSupport.start(new Intent(TccApplication.getInstance(), DriverTypeActivity.class));
        ShadowActivity.PermissionsRequest request = shadowOf(choice).getLastRequestedPermission();
        // The request uses code 1, asks for two permissions, and lists the coarse one first.
        assertEquals(1, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);

        // denied: a dialog that only "设置" closes, opening the app's settings
        choice.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // After both permissions are refused, the latest dialog must be non-cancelable and show
        // R.string.notifyMsg; its positive button opens this package's application-details
        // settings.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(choice.getString(R.string.notifyMsg), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        // The settings intent is the first one queued after the positive click.
        Intent settings = started(choice).get(0);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + choice.getPackageName(), settings.getDataString());

        // a second touch within 300 ms of the last one taken never reaches the views, a later one does
        View bus = choice.findViewById(R.id.type_choice_lin_bus);
        List<MotionEvent> reached = new ArrayList<>();
        // The listener records only ACTION_DOWN events and always returns false, since add returns
        // true and "&& false" ends the chain; the touch is therefore never consumed here.
        bus.setOnTouchListener((view, event) -> event.getAction() == MotionEvent.ACTION_DOWN && reached.add(event) && false);
        touch(choice, bus);
        touch(choice, bus);
        // Two touches back to back: only the first reaches the listener.
        assertEquals(1, reached.size());
        long touched = System.currentTimeMillis();
        // waitFor polls until more than 300 ms of wall-clock time has passed after the second
        // touch; the third touch must then reach the listener.
        AppTestSupport.waitFor(() -> System.currentTimeMillis() - touched > 300);
        touch(choice, bus);
        assertEquals(2, reached.size());

        // setup takes the terms screen to resumed; the assertions expect a held wake lock and the
        // activity manager reporting it as the last activity.
        ActivityController<ClauseActivity> controller =
                Robolectric.buildActivity(ClauseActivity.class, new Intent(choice, ClauseActivity.class)).setup();
        ClauseActivity terms = controller.get();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertSame(terms, TccActivityManager.getInstance().getLastActivity());
        // Back key down alone finishes the screen, and the manager reverts to the choice screen
        // before any pause has happened.
        terms.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(terms.isFinishing());
        assertSame(choice, TccActivityManager.getInstance().getLastActivity());
        // The wake lock is expected to be released on pause.
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /** The phone book as the contact picker leaves it: one contact (id 7) with one number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A string prefix check, so phone URIs with extra path segments or query parameters
            // also match.
            if (uri.toString().startsWith(Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{Phone.NUMBER});
                // Only args[0] is checked; the selection text is ignored, and null args give an
                // empty phone cursor.
                if (args != null && "7".equals(args[0])) {
                    phones.addRow(new Object[]{"13900000001"});
                }
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            contact.addRow(new Object[]{"7", "张三"});
            return contact;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Returns the newest object posted to the dispatch manager's bus; with nothing posted, size()
     * - 1 is -1 and get throws IndexOutOfBoundsException.
     */
    private static Object lastPosted() {
        List<Object> posted = ManagerFactory.getManagerService(DispatchEventManager.class).getBus().getPosted();
        return posted.get(posted.size() - 1);
    }

    @Test
    public void resultsOfScannerContactsCameraAndPickerReachWeex() throws Exception {
        DriverTypeActivity screen = AppTestSupport.start(new Intent(TccApplication.getInstance(), DriverTypeActivity.class));
        ShadowActivity shadow = shadowOf(screen);

        // A scan result under the scanner's request code must be posted as a CameraResultBean
        // carrying the scanned text.
        shadow.callOnActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "BUS-0011"));
        assertEquals("BUS-0011", ((CameraResultBean) lastPosted()).text);

        // The provider is registered before the contact result is delivered, because the screen
        // queries it to build the name and phone JSON posted with status 0.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadow.callOnActivityResult(3953, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7)));
        AxiosResultBean contact = (AxiosResultBean) lastPosted();
        assertEquals(0, contact.status);
        assertEquals("{\"name\":\"张三\",\"phone\":\"13900000001\"}", contact.data);

        File photo = File.createTempFile("photo", ".jpg");
        ImagePicker.getInstance().setTakeImageFile(photo);
        // The camera result carries no intent; the screen reports the ImagePicker's take-image
        // file, so that file is set first and its absolute path is expected back with code 0.
        shadow.callOnActivityResult(1001, Activity.RESULT_OK, null);
        UploadResultBean taken = (UploadResultBean) lastPosted();
        assertEquals(0, taken.resCode);
        assertEquals("拍照成功", taken.msg);
        assertEquals(Collections.singletonList(photo.getAbsolutePath()), taken.getData());

        ImageItem image = new ImageItem();
        image.path = "/sdcard/DCIM/licence.jpg";
        ArrayList<ImageItem> images = new ArrayList<>(Collections.singletonList(image));
        Intent picked = new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, images);
        // Request code 100 with RESULT_CODE_ITEMS stores the picked images in the ImageManager;
        // request code 101 with the same intent posts an UploadResultBean listing their paths.
        shadow.callOnActivityResult(100, ImagePicker.RESULT_CODE_ITEMS, picked);
        assertEquals(image.path, ManagerFactory.getManagerService(ImageManager.class).getImages().get(0).path);
        shadow.callOnActivityResult(101, ImagePicker.RESULT_CODE_ITEMS, picked);
        assertEquals(Collections.singletonList(image.path), ((UploadResultBean) lastPosted()).getData());

        // a Weex debug code closes the screen and hands nothing on
        int count = ManagerFactory.getManagerService(DispatchEventManager.class).getBus().getPosted().size();
        shadow.callOnActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "weex://page?_wx_debug=ws"));
        assertTrue(screen.isFinishing());
        assertEquals(count, ManagerFactory.getManagerService(DispatchEventManager.class).getBus().getPosted().size());
    }
}
