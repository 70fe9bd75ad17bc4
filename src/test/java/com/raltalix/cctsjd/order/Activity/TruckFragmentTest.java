/*
 * Drives the truck order hall under Robolectric: a truck driver logs in, a TruckFragment is added
 * to a bare FragmentActivity, and the test waits until its WebView has loaded the server's hall
 * page with the driver's id and roleType 10. It then checks that the WebView's client hands tel:
 * links to the dialer, and it calls the JavaScript bridge registered as TccsjdAndroidJs. Through
 * that bridge an error code becomes a toast, open_detail starts the detail activity with a built
 * URL, and scandriver runs the scanner through manual entry, after which the hall page is loaded
 * again.
 */
package com.raltalix.cctsjd.order.Activity;

import static com.raltalix.cctsjd.AppTestSupport.PASSWORD;
import static com.raltalix.cctsjd.AppTestSupport.TRUCK;
import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.type;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.scanner.activity.ZXingCaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J4 the truck web order hall (orphan fragment) and its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class TruckFragmentTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void loadsTheHallPageAndAnswersItsBridge() {
        // Logging in first sets the user id read on the next line, which both the hall URL and the
        // detail URL carry.
        AppTestSupport.waitForStarted(AppTestSupport.logIn(R.id.type_choice_lin_truck, TRUCK, PASSWORD));
        String driverId = TccApplication.getInstance().getUserId_2();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TruckFragment truck = new TruckFragment();
        // commitNow attaches the fragment at once, so its view and the WebView inside it exist for
        // the findViewById call that follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, truck).commitNow();
        final WebView web = host.findViewById(R.id.truck_web_view);
        final String hall = app.server.baseUrl() + "files/truck.html?driverId=" + driverId + "&roleType=10";
        waitFor(() -> hall.equals(shadowOf(web).getLastLoadedUrl()));

        // tel:, mailto: and geo: links go to the dialer; others load in the page
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning true means the WebView does not load the tel: URL itself; the dial intent
        // carries it unchanged as its data.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4000000000"));
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        client.shouldOverrideUrlLoading(web, app.server.baseUrl() + "files/truck.html#list");

        // The bridge is fetched by the name the page uses and cast to the fragment's nested type,
        // so the test calls it as the page's script would.
        TruckFragment.TruckInterface bridge = (TruckFragment.TruckInterface) shadowOf(web).getJavascriptInterface("TccsjdAndroidJs");
        bridge.onEorreBarCode("无效的条码");
        assertEquals("无效的条码", ShadowToast.getTextOfLatestToast());

        // open_detail: the detail page (type 20) with the order's query
        bridge.open_detail("{\"url\":\"x\",\"acceptId\":\"A1\",\"driverState\":\"2\",\"fun\":\"detail\"}");
        Intent detail = AppTestSupport.waitForStarted(host);
        // The JSON's url field does not appear in the result: acceptId, driverState and fun become
        // the query in that order, followed by driverId and roleType=10, on the server's hall
        // page.
        assertEquals(app.server.baseUrl() + "files/truck.html?acceptId=A1&driverState=2&fun=detail&driverId=" + driverId + "&roleType=10",
                detail.getStringExtra("orderInfoUrl"));
        // Once started, the detail activity must load exactly the orderInfoUrl extra in its own
        // WebView.
        SnallLogisticsOrderInfoActivity info = AppTestSupport.start(detail);
        assertEquals(detail.getStringExtra("orderInfoUrl"),
                shadowOf((WebView) info.findViewById(R.id.snall_logistics_webview)).getLastLoadedUrl());

        // scandriver: the scanner in parcel mode; its answer isRefresh 1 reloads the hall
        bridge.scandriver("");
        // Robolectric records activities started for a result but never runs them, so the test
        // starts each one itself and passes every result back by hand.
        ShadowActivity.IntentForResult scan = shadowOf(host).getNextStartedActivityForResult();
        ZXingCaptureActivity scanner = AppTestSupport.start(scan.intent);
        click(scanner, R.id.capture_manual_input);
        ShadowActivity.IntentForResult manualIntent = shadowOf(scanner).getNextStartedActivityForResult();
        final ManualInputNumbersActivity manual = AppTestSupport.start(manualIntent.intent);
        type(manual, R.id.text_number, "YT0000000008");
        click(manual, R.id.submit_btn);
        // Waiting for finish makes sure the submit has set the result code and intent that are
        // read next.
        waitFor(manual::isFinishing);
        // Results go back innermost first: the manual screen's result goes to the scanner, and the
        // scanner's own result then goes to the host.
        shadowOf(scanner).receiveResult(manualIntent.intent, shadowOf(manual).getResultCode(), shadowOf(manual).getResultIntent());
        shadowOf(host).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals(hall, shadowOf(web).getLastLoadedUrl());
    }
}
