/*
 * Robolectric tests of the splash activity. They cover where it routes after the splash delay, how
 * it fetches the splash-ad config and image from the test server, that it shows the cached image
 * only inside its time window, and that tapping the ad opens its web page. The tests share state
 * through the "startPage" SharedPreferences and the image file under Constant.IMAGE_PATH, both of
 * which survive from one launch to the next. launch() installs a trampoline io scheduler so the
 * config request finishes before setup returns, and resetIo removes that handler after each test.
 */
package com.raltalix.cctsjd.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.member.activity.DriverTypeActivity;
import com.raltalix.cctsjd.member.model.DriverInfoEnum;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;
import com.raltalix.startpage.activity.StartPageWebActivity;
import com.raltalix.startpage.data.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** B1 launch and route, B2 fetch the splash ad, B3 show it, B4 open its page. */
@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * The cached splash image; storeAd records the same file name, so creating or deleting this
     * file decides whether a stored ad has an image to show.
     */
    private final File image = new File(Constant.IMAGE_PATH + "tccImageStartPage.png");

    @After
    public void resetIo() {
        // Drops the io scheduler handler that launch() installs, so io work in later tests runs on
        // the real scheduler again.
        RxJavaPlugins.reset();
    }

    private String routeAfterSplash() {
        // Runs pending main-thread work before the activity is created.
        shadowOf(Looper.getMainLooper()).idle();
        LoadActivity activity = Robolectric.buildActivity(LoadActivity.class).setup().get();
        // The successor is only looked for after 2100 ms of virtual time, so the splash must have
        // started it by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // If nothing was started, next is null and the test fails here with a
        // NullPointerException.
        return next.getComponent().getClassName();
    }

    @Test
    public void firstStartGoesToDriverTypeChoice() {
        // With no stored driver info, the splash routes to the driver-type choice.
        DriverInfoDao.getInstance().clearDriverIofo();
        assertEquals(DriverTypeActivity.class.getName(), routeAfterSplash());
    }

    @Test
    public void storedLoginAndDriverTypeGoToMain() {
        TccApplication app = (TccApplication) TccApplication.getInstance();
        // A user id, a token and a stored taxi driver type together route to MainActivity instead.
        app.setUserId("u-1");
        app.setToken("token-1");
        DriverInfoDao.getInstance().updateDriverType(DriverInfoEnum.driverType.DRIVER_TAXI);
        assertEquals(MainActivity.class.getName(), routeAfterSplash());
    }

    private static SharedPreferences startPage() {
        return TccApplication.getInstance().getSharedPreferences("startPage", Context.MODE_PRIVATE);
    }

    /** Launches the start page; its config request is answered before this returns (io work runs in place). */
    private static ActivityController<LoadActivity> launch() {
        // The handler stays installed until resetIo, so every launch() in a test runs its io work
        // on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        ActivityController<LoadActivity> controller = Robolectric.buildActivity(LoadActivity.class).setup();
        AppTestSupport.idle();
        return controller;
    }

    private static boolean showsAd(LoadActivity activity) {
        // An ad counts as shown only when the ad view is visible and the default image is gone;
        // any other combination is treated as no ad.
        return activity.findViewById(R.id.startpage_img_view).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.startpage_img_default).getVisibility() == View.GONE;
    }

    @Test
    public void launchFetchesTheSplashAdThatTheNextLaunchShows() {
        // Without the image file, the first launch shows the default image even though the server
        // offers an ad; it stores the config and downloads the image for the next launch.
        image.delete();
        assertFalse(showsAd(launch().get()));
        // The download can finish after launch returns, so the test polls for the file.
        AppTestSupport.waitFor(image::exists);
        SharedPreferences prefs = startPage();
        assertEquals("1", prefs.getString("currentVersion", null));
        assertEquals(app.server.baseUrl() + "files/startpage.html", prefs.getString("clickUrl", null));
        // A start and end time of "-1" still lets the ad show; the tap test stores the same values
        // and its ad is clickable.
        assertEquals("-1", prefs.getString("startTime", null));
        assertEquals("-1", prefs.getString("endTime", null));
        assertTrue(showsAd(launch().get()));
    }

    @Test
    public void nothingToReportOrAFailedRequestKeepsTheStoredAd() {
        // Seeds version "0" and click URL "-1" so that any overwrite by either launch is
        // detectable.
        startPage().edit().putString("currentVersion", "0").putString("clickUrl", "-1").commit();
        // A different appId makes the first request come back with nothing for this app.
        ReflectionHelpers.setField(TccApplication.getInstance(), "appId", "another app");
        launch();
        // Nothing listens on port 1 of localhost, so the second launch's config request fails.
        TccApplication.getInstance().getEros().changeBaseUrl("http://127.0.0.1:1/");
        launch();
        assertEquals("0", startPage().getString("currentVersion", null));
        assertEquals("-1", startPage().getString("clickUrl", null));
    }

    private static void storeAd(String startTime, String endTime) {
        startPage().edit().putString("currentVersion", "1").putString("imgName", "tccImageStartPage.png")
                .putString("startTime", startTime).putString("endTime", endTime).commit();
    }

    @Test
    public void theCachedAdShowsOnlyInsideItsWindow() throws IOException {
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            // The file's content is not checked; the empty file in the tap test shows as well.
            out.write(new byte[]{1});
        }
        long now = System.currentTimeMillis();
        // Now ± 1 hour (3600000 ms) contains the current time, so the ad shows.
        storeAd(String.valueOf(now - 3600000), String.valueOf(now + 3600000));
        assertTrue(showsAd(launch().get()));
        // A window that starts an hour from now excludes the current time.
        storeAd(String.valueOf(now + 3600000), String.valueOf(now + 7200000));
        assertFalse(showsAd(launch().get()));
        // Non-numeric times hide the ad rather than show it.
        storeAd("soon", "later");
        assertFalse(showsAd(launch().get()));
        // With no times stored at all, the ad shows.
        startPage().edit().remove("startTime").remove("endTime").commit();
        assertTrue(showsAd(launch().get()));
    }

    @Test
    public void tappingTheAdOpensItsPageAndBackGoesToTheDriverTypeChoice() throws IOException {
        image.getParentFile().mkdirs();
        new FileOutputStream(image).close();
        storeAd("-1", "-1");
        String url = app.server.baseUrl() + "files/startpage.html";
        startPage().edit().putString("clickUrl", url).commit();
        ActivityController<LoadActivity> load = launch();
        load.get().findViewById(R.id.startpage_img_view).performClick();
        Intent web = shadowOf(load.get()).getNextStartedActivity();
        assertEquals(StartPageWebActivity.class.getName(), web.getComponent().getClassName());
        // Pauses and stops the splash as if the web page covered it; restart() below resumes it
        // from that state.
        load.pause().stop();
        StartPageWebActivity page = AppTestSupport.start(web);
        WebView webView = page.findViewById(R.id.start_page_webview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // Returning true while the new URL becomes the last loaded one shows that links load
        // inside the same WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url + "#next"));
        assertEquals(url + "#next", shadowOf(webView).getLastLoadedUrl());
        // Closing the web page and restarting the splash makes it continue to the driver-type
        // choice and finish itself.
        page.onBackPressed();
        load.restart();
        assertEquals(DriverTypeActivity.class.getName(),
                shadowOf(load.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(load.get().isFinishing());
    }
}
