/*
 * Tests the licence and car photo screen. Each picture slot opens PromptForTakeLicenseActivity for
 * a result with request code 21. The prompt's camera result is faked with a local file, and the
 * prompt returns result code 22 with a take_type naming the slot. Once both photos are taken the
 * submit button appears. Submitting uploads them, and the screen finishes with RESULT_OK and two
 * urls whose served bytes must equal the local files. The helpers shown and served come from
 * UploadIdPictureActivityTest.
 */
package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.cameraReturns;
import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.idle;
import static com.raltalix.cctsjd.AppTestSupport.photo;
import static com.raltalix.cctsjd.AppTestSupport.start;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** N9 the licence and car photos: the prompt screen, the camera, preview, upload. */
@RunWith(RobolectricTestRunner.class)
public class UploadCarPictureActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /** Taps a picture slot: the prompt for that photo opens, its camera takes the picture, the prompt hands it back. */
    private static void take(UploadCarPictureActivity screen, int slot, int type, String path) {
        click(screen, slot);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PromptForTakeLicenseActivity.class.getName(), request.intent.getComponent().getClassName());
        // The 21/22 request and result codes, and take_type 1 for the licence and 2 for the car,
        // are the values these two screens pass between them in this test.
        assertEquals(21, request.requestCode);
        PromptForTakeLicenseActivity prompt = start(request.intent);
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.bg_prompt).getVisibility());
        click(prompt, R.id.take_picture);
        cameraReturns(prompt, path);
        // Once the camera returns, the prompt finishes by itself, so its result can be read here.
        assertTrue(prompt.isFinishing());
        assertEquals(22, shadowOf(prompt).getResultCode());
        assertEquals(type, shadowOf(prompt).getResultIntent().getIntExtra("take_type", 0));
        // The prompt's result is handed back by hand to the slot's original request.
        shadowOf(screen).receiveResult(request.intent, 22, shadowOf(prompt).getResultIntent());
        idle();
    }

    @Test
    public void takesLicenceAndCarAndUploadsThem() throws Exception {
        final UploadCarPictureActivity screen = start(new Intent(TccApplication.getInstance(), UploadCarPictureActivity.class));
        // Both photos are local files, and their bytes are compared later with what the server
        // serves.
        String licence = photo("licence.png"), car = photo("car.png");
        take(screen, R.id.take_license_picture, 1, licence);
        // After the licence alone, its slot's cancel button shows but submit stays invisible until
        // the car is taken too.
        waitFor(() -> UploadIdPictureActivityTest.shown(screen, R.id.cancel_id_picture_front));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.submit_btn).getVisibility());
        take(screen, R.id.take_car_picture, 2, car);
        waitFor(() -> UploadIdPictureActivityTest.shown(screen, R.id.submit_btn));
        assertTrue(UploadIdPictureActivityTest.shown(screen, R.id.img_id_back));

        click(screen, R.id.submit_btn);
        // The upload is asynchronous, so the test waits for the screen to finish before reading
        // its result.
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent urls = shadowOf(screen).getResultIntent();
        // A byte-for-byte comparison shows each file was uploaded unchanged and returned under the
        // right key.
        assertArrayEquals(Files.readAllBytes(Paths.get(licence)), UploadIdPictureActivityTest.served(urls.getStringExtra("license")));
        assertArrayEquals(Files.readAllBytes(Paths.get(car)), UploadIdPictureActivityTest.served(urls.getStringExtra("car")));
    }
}
