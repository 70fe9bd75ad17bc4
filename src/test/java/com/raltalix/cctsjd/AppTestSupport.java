package com.raltalix.cctsjd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.member.activity.DriverTypeActivity;
import com.raltalix.cctsjd.member.activity.LoginActivity;
import com.raltalix.server.BackendServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Test helper: a JUnit rule that starts the backend stand-in and points the app at it as StartApp does,
 * plus waiting for the app's io work and walking the screens the way a user does.
 */
public class AppTestSupport extends ExternalResource {
    public static final String TAXI = "13800000001", BUS = "13800000011", TRUCK = "13800000021",
            OFFICIAL = "13800000031", PASSWORD = "123456";

    public BackendServer server;

    @Override
    protected void before() {
        // the user allowed location once (TccBaseActivity asks for it on every resume)
        shadowOf(TccApplication.getInstance()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // a new process has a new event bus and no Weex modules: screens of earlier tests stay registered
        org.robolectric.util.ReflectionHelpers.setStaticField(de.greenrobot.event.EventBus.class, "defaultInstance", null);
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(com.taobao.weex.WXSDKEngine.class, "sModules")).clear();
        emptyStoredTables();
        server = BackendServer.start();
        TccApplication.getInstance().getEros().changeBaseUrl(server.baseUrl());
    }

    /**
     * A new install has empty tables: the DAO singletons of earlier tests keep their database open, so their
     * rows are deleted (the driver row too: the driver-type choice creates it).
     */
    private static void emptyStoredTables() {
        Class<?>[] daos = {com.raltalix.cctsjd.member.utils.DriverInfoDao.class, com.raltalix.hare.daoUtils.TaxiDao.class,
                com.raltalix.hare.daoUtils.CharteredBusDao.class, com.raltalix.hare.daoUtils.RegularBusDao.class,
                com.raltalix.hare.daoUtils.RegularBusOrderDao.class, com.raltalix.hare.daoUtils.MessageListDao.class,
                com.raltalix.energyfly.core.db.pushmessage.PushMessageModelDao.class};
        for (Class<?> cls : daos) {
            for (java.lang.reflect.Field field : cls.getDeclaredFields()) {
                if (field.getType() == cls && java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    raltalix.db.BaseDao<?, ?> dao = org.robolectric.util.ReflectionHelpers.getStaticField(field);
                    if (dao != null) {
                        android.database.sqlite.SQLiteDatabase db = dao.getHelper().getWritableDatabase();
                        android.database.Cursor tables = db.rawQuery(
                                "select name from sqlite_master where type = 'table' and name not like 'android_%' and name not like 'sqlite_%'", null);
                        while (tables.moveToNext()) {
                            db.delete(tables.getString(0), null, null);
                        }
                        tables.close();
                    }
                }
            }
        }
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Waits until the stand-in has been quiet for 200 ms (the app's answers are in), then runs them on the main looper. */
    public void quiet() {
        waitFor(() -> server.quietFor(200));
        idle();
    }

    /** Runs the main looper's due tasks. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on by the given milliseconds. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds (io threads answer meanwhile); fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in 10 s");
                }
                Thread.sleep(10);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for a toast with this text. */
    public static void waitForToast(final String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts another screen of the app, and returns that intent. */
    public static Intent waitForStarted(final Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            next[0] = shadowOf(activity).getNextStartedActivity();
            while (next[0] != null && next[0].getComponent() == null) {
                next[0] = shadowOf(activity).getNextStartedActivity();
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public static <T extends Activity> T start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.getWindow().findViewById(id)).getText().toString();
    }

    /** True when a visible TextView under the view shows exactly this text. */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * From the driver-type choice (row id) through the login screen with phone and password, as a user
     * does; returns the login screen once it has started the next screen (MainActivity on success).
     */
    public static LoginActivity logIn(int typeRow, String phone, String password) {
        LoginActivity login = openLogin(typeRow);
        submitLogin(login, phone, password, true);
        return login;
    }

    /** The login screen that the driver-type choice opens for this row. */
    public static LoginActivity openLogin(int typeRow) {
        DriverTypeActivity choice = start(new Intent(TccApplication.getInstance(), DriverTypeActivity.class));
        click(choice, typeRow);
        return start(waitForStarted(choice));
    }

    /** Enters phone and password, sets the terms box and taps login. */
    public static void submitLogin(LoginActivity login, String phone, String password, boolean agree) {
        type(login, R.id.login_edt_phone, phone);
        type(login, R.id.login_edt_pwd, password);
        ((android.widget.CheckBox) login.findViewById(R.id.password_login_cbx_agree)).setChecked(agree);
        click(login, R.id.login_tv_login);
    }

    /** Logs in as logIn does, starts the main screen that the login screen opened and waits for its tabs. */
    public static com.raltalix.cctsjd.homepage.activity.MainActivity logInToMain(int typeRow, String phone) {
        return mainOpenedBy(logIn(typeRow, phone, PASSWORD));
    }

    /**
     * The official driver (the type is stored on the device: the choice screen has no row for it) logs in from
     * the login screen; returns the main screen with its page.
     */
    public static com.raltalix.cctsjd.homepage.activity.MainActivity logInOfficialToMain() {
        com.raltalix.cctsjd.member.utils.DriverInfoDao.getInstance()
                .updateDriverType(com.raltalix.cctsjd.member.model.DriverInfoEnum.driverType.DRIVER_OFFICIAL);
        LoginActivity login = start(new Intent(TccApplication.getInstance(), LoginActivity.class));
        submitLogin(login, OFFICIAL, PASSWORD, true);
        return mainOpenedBy(login);
    }

    /** Starts the main screen that the login screen opened and waits for its tabs. */
    private static com.raltalix.cctsjd.homepage.activity.MainActivity mainOpenedBy(LoginActivity login) {
        Intent main = waitForStarted(login);
        if (!main.getComponent().getClassName().endsWith(".MainActivity")) {
            throw new AssertionError("login opened " + main + ", toast " + ShadowToast.getTextOfLatestToast());
        }
        final com.raltalix.cctsjd.homepage.activity.MainActivity activity = start(main);
        waitFor(() -> ((android.support.v4.view.ViewPager) activity.findViewById(R.id.homepage_vp_content)).getAdapter() != null);
        return activity;
    }

    /** Logs in as logIn does and waits until the login screen has moved on, the session stored. */
    public static void loggedIn(int typeRow, String phone) {
        waitForStarted(logIn(typeRow, phone, PASSWORD));
    }

    /** The view with this id in the latest dialog (dialog_sure's tv_content, tv_sure ...), or null. */
    public static TextView inDialog(int id) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null ? null : (TextView) dialog.getWindow().findViewById(id);
    }

    /** Waits until the latest dialog shows this text in its tv_content. */
    public static void waitForDialog(final String text) {
        waitFor(() -> inDialog(R.id.tv_content) != null && text.equals(inDialog(R.id.tv_content).getText().toString()));
    }

    /** A small PNG file as the camera would have saved it; returns its path. */
    public static String photo(String name) {
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAACAAAAAUCAIAAABj86gYAAAAHklEQVR42mOYRmPAMGrBqAWjFoxaMGrBqAWjFhADALNdZT3bDO2ZAAAAAElFTkSuQmCC"));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return file.getPath();
    }

    /**
     * The camera (a device) hands a picture back to the screen that started it for result, as
     * idcardcamera's CameraActivity does (request 17, result 18, image_path and take_type).
     */
    public static void cameraReturns(Activity activity, String path) {
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        if (request.requestCode != 17 || !request.intent.getComponent().getClassName().endsWith("camera.CameraActivity")) {
            throw new AssertionError("the camera was not started: " + request.intent);
        }
        shadowOf(activity).receiveResult(request.intent, 18, new Intent().putExtra("image_path", path)
                .putExtra("take_type", request.intent.getIntExtra("take_type", 0)));
        idle();
    }

    /** Waits until a toast with this text has been shown, whatever a stale screen of an earlier test showed after it. */
    public static void waitForShownToast(final String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** Adds the fragment to a plain FragmentActivity, the way any host of an orphan fragment does. */
    public static android.support.v4.app.FragmentActivity host(android.support.v4.app.Fragment fragment) {
        android.support.v4.app.FragmentActivity activity =
                Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    /** The app's process as ActivityManager reports it: in the background (true) or in front. */
    public static void inBackground(boolean background) {
        android.app.ActivityManager.RunningAppProcessInfo info = new android.app.ActivityManager.RunningAppProcessInfo();
        info.processName = TccApplication.getInstance().getPackageName();
        info.importance = background ? android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
                : android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((android.app.ActivityManager) TccApplication.getInstance().getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setProcesses(java.util.Collections.singletonList(info));
    }

    /** Title and text of the latest notification the app posted, or null. */
    public static String[] lastNotification() {
        java.util.List<android.app.Notification> all = shadowOf((android.app.NotificationManager) TccApplication.getInstance()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications();
        if (all.isEmpty()) {
            return null;
        }
        android.os.Bundle extras = all.get(all.size() - 1).extras;
        return new String[]{String.valueOf(extras.getCharSequence(android.app.Notification.EXTRA_TITLE)),
                String.valueOf(extras.getCharSequence(android.app.Notification.EXTRA_TEXT))};
    }

    /** Gives the screen's window the input focus, as the window manager does for the screen in front. */
    public static void focus(Activity activity) {
        Object root = org.robolectric.util.ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView(), "getViewRootImpl");
        ((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(root)).callWindowFocusChanged(true);
        idle();
    }

    /** Waits for a showing dialog whose window shows this text, and returns it. */
    public static android.app.Dialog waitForShownDialog(final String text) {
        waitFor(() -> shownDialog(text) != null);
        return shownDialog(text);
    }

    /** The showing dialog whose window shows this text, or null (other screens' dialogs may come later). */
    public static android.app.Dialog shownDialog(String text) {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text)) {
                return dialog;
            }
        }
        return null;
    }
}
