/*
 * Drives the ID picture screen under Robolectric: two photos are fed back through the camera
 * helper, the preview and cancel controls are checked after each one, and the submit result is
 * compared byte for byte with what the test server serves at the returned urls. The second part
 * restarts the screen with the same file paths passed as extras and the server stopped, so
 * submitting ends in the timeout toast.
 */
package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.cameraReturns;
import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.photo;
import static com.raltalix.cctsjd.AppTestSupport.start;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static com.raltalix.cctsjd.AppTestSupport.waitForShownToast;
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

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** N9 the ID card photos: front and back through the camera, preview, cancel, upload, upload error. */
@RunWith(RobolectricTestRunner.class)
public class UploadIdPictureActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as not shown; the submit checks
     * compare with INVISIBLE directly to pin down the exact state.
     */
    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The bytes the stand-in serves at an uploaded file's url. */
    static byte[] served(String url) throws Exception {
        // Opens the url over the network and reads the whole body with Okio; try-with-resources
        // closes the stream even when reading throws.
        try (InputStream in = new URL(url).openStream()) {
            return okio.Okio.buffer(okio.Okio.source(in)).readByteArray();
        }
    }

    @Test
    public void takesBothSidesAndUploadsThem() throws Exception {
        final UploadIdPictureActivity screen = start(new Intent(TccApplication.getInstance(), UploadIdPictureActivity.class));
        // photo returns a local file path, which is read again with Files.readAllBytes to compare
        // with the uploaded bytes.
        final String front = photo("front.png"), back = photo("back.png");
        click(screen, R.id.take_front_picture);
        cameraReturns(screen, front);
        // The camera result is handled asynchronously, so the test waits for the front cancel
        // button before checking the preview; with one side taken, submit is still INVISIBLE.
        waitFor(() -> shown(screen, R.id.cancel_id_picture_front));
        assertTrue(shown(screen, R.id.img_id_front));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.submit_btn).getVisibility());
        click(screen, R.id.take_back_picture);
        cameraReturns(screen, back);
        waitFor(() -> shown(screen, R.id.submit_btn));

        // Cancelling the back picture brings back its take button and hides submit again, so the
        // back side has to be taken a second time before uploading.
        click(screen, R.id.cancel_id_picture_back);
        assertTrue(shown(screen, R.id.take_back_picture));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.submit_btn).getVisibility());
        click(screen, R.id.take_back_picture);
        cameraReturns(screen, back);
        waitFor(() -> shown(screen, R.id.submit_btn));

        click(screen, R.id.submit_btn);
        // Submit finishes the screen once the uploads have answered; the result extras front and
        // back hold the urls the server gave under its files/ path.
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent urls = shadowOf(screen).getResultIntent();
        assertTrue(urls.getStringExtra("front").startsWith(app.server.baseUrl() + "files/"));
        assertArrayEquals(Files.readAllBytes(Paths.get(front)), served(urls.getStringExtra("front")));
        assertArrayEquals(Files.readAllBytes(Paths.get(back)), served(urls.getStringExtra("back")));

        // opened again with the pictures taken before, while the upload server can't be reached
        app.server.stop();
        // The extras carry the earlier local paths, so submit is shown at once without any camera
        // round trip.
        UploadIdPictureActivity again = start(new Intent(TccApplication.getInstance(), UploadIdPictureActivity.class)
                .putExtra("front", front).putExtra("back", back));
        assertTrue(shown(again, R.id.submit_btn));
        click(again, R.id.submit_btn);
        waitForShownToast("请求超时，请检查网络连接是否正常！");
    }
}
