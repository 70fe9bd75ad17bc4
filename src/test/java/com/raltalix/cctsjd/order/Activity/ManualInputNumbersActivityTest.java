/*
 * Checks the manual waybill entry screen reached from the scanner: local refusals for an empty, a
 * repeated or one too many number, a server refusal for a number it already knows, and the result
 * passed back through the scanner to its caller. The tracking_number list and maxlen extras given
 * to the scanner are what the manual screen checks against.
 */
package com.raltalix.cctsjd.order.Activity;

import static com.raltalix.cctsjd.AppTestSupport.PASSWORD;
import static com.raltalix.cctsjd.AppTestSupport.TRUCK;
import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.text;
import static com.raltalix.cctsjd.AppTestSupport.type;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static com.raltalix.cctsjd.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.scanner.activity.ZXingCaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J3 entering a waybill number by hand from the scanner. */
@RunWith(RobolectricTestRunner.class)
public class ManualInputNumbersActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void checksTheNumberAndReturnsTheListThroughTheScanner() {
        // Logs in as a truck driver and waits for the screen that login starts before the scanner
        // is opened.
        AppTestSupport.waitForStarted(AppTestSupport.logIn(R.id.type_choice_lin_truck, TRUCK, PASSWORD));
        Intent scan = new Intent(TccApplication.getInstance(), ZXingCaptureActivity.class)
                .putExtra("express_name", "中通")
                .putStringArrayListExtra("tracking_number", new ArrayList<>(Arrays.asList("YT0000000005")))
                .putExtra("maxlen", 3);
        // The scanner starts with one number already in its list and a limit of three.
        ZXingCaptureActivity scanner = AppTestSupport.start(scan);
        click(scanner, R.id.capture_manual_input);
        // The manual screen is opened for a result; the recorded intent is started by hand here
        // and reused later to deliver the result back.
        ShadowActivity.IntentForResult manualIntent = shadowOf(scanner).getNextStartedActivityForResult();
        final ManualInputNumbersActivity manual = AppTestSupport.start(manualIntent.intent);
        assertEquals("手动录入中通运单号", text(manual, R.id.title));

        click(manual, R.id.submit_btn);
        // The empty check runs before any request, so the toast is there straight after the click.
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        type(manual, R.id.text_number, "YT0000000005");
        click(manual, R.id.submit_btn);
        // A number already in the passed list is refused locally.
        assertEquals("该单号已存在，请勿重复录入", ShadowToast.getTextOfLatestToast());
        click(manual, R.id.delete);
        assertEquals("", text(manual, R.id.text_number));
        // the server already has this waybill
        ShadowToast.reset();
        type(manual, R.id.text_number, "YT0000000001");
        click(manual, R.id.submit_btn);
        waitForToast("该单号已存在，请勿重复录入");
        type(manual, R.id.text_number, "YT0000000006");
        click(manual, R.id.submit_btn);
        // A number the server does not know is accepted, and the screen finishes with RESULT_OK.
        waitFor(manual::isFinishing);
        assertEquals("录入成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(manual).getResultCode());

        // the scanner hands the new number and the list back to its caller
        shadowOf(scanner).receiveResult(manualIntent.intent, shadowOf(manual).getResultCode(), shadowOf(manual).getResultIntent());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("YT0000000006", result.getStringExtra("qrcode_result"));
        assertEquals(Arrays.asList("YT0000000005", "YT0000000006"), result.getStringArrayListExtra("tracking_number"));
    }

    @Test
    public void refusesAFullListAndReportsANetworkError() {
        Intent full = new Intent(TccApplication.getInstance(), ManualInputNumbersActivity.class)
                .putStringArrayListExtra("tracking_number", new ArrayList<>(Arrays.asList("YT0000000005", "YT0000000006")))
                .putExtra("maxlen", 2);
        ManualInputNumbersActivity manual = AppTestSupport.start(full);
        type(manual, R.id.text_number, "YT0000000007");
        click(manual, R.id.submit_btn);
        // With two numbers and maxlen 2 a third one is refused locally, and the limit is part of
        // the message.
        assertEquals("每次下单不能多于2个运单", ShadowToast.getTextOfLatestToast());

        // no list: straight to the server, which cannot be reached
        TccApplication.getInstance().getEros().changeBaseUrl("http://127.0.0.1:1/");
        manual = AppTestSupport.start(new Intent(TccApplication.getInstance(), ManualInputNumbersActivity.class));
        type(manual, R.id.text_number, "YT0000000007");
        click(manual, R.id.submit_btn);
        waitForToast("网络异常");
        assertTrue(!manual.isFinishing());
    }
}
