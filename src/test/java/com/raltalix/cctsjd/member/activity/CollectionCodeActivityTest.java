/*
 * Tests the collection QR-code screen with `MediaStore.Images.Media` shadowed by `Gallery`, which
 * only records the path handed to `insertImage`. The first test waits for the code image, taps
 * save and expects a storage permission request. After granting through the application shadow, it
 * keeps tapping until the saved toast appears. It then checks that a non-empty file exists under
 * external storage and that the gallery received its path. The second test stops the server and
 * checks the timeout toast, then the retry toast on save.
 */
package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.TAXI;
import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.loggedIn;
import static com.raltalix.cctsjd.AppTestSupport.start;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static com.raltalix.cctsjd.AppTestSupport.waitForShownToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** M6 the collection QR code (hidden row): shown, saved to the gallery, not ready yet. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CollectionCodeActivityTest.Gallery.class)
public class CollectionCodeActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * The device's gallery, a plain stand-in: it keeps the path of the image file added to it
     * (Robolectric's legacy ImageDecoder can't open a file by its descriptor, as the real one does).
     */
    @Implements(MediaStore.Images.Media.class)
    public static class Gallery {
        /**
         * Static because Robolectric calls the shadowed static method. Only `showsAndSavesTheCode`
         * reads it, after its save succeeds.
         */
        static String added;

        @Implementation
        protected static String insertImage(ContentResolver resolver, String imagePath, String name, String description) {
            added = imagePath;
            return "content://media/external/images/media/1";
        }
    }

    @Test
    public void showsAndSavesTheCode() {
        loggedIn(R.id.type_choice_lin_taxi, TAXI);
        final CollectionCodeActivity code = start(new Intent(TccApplication.getInstance(), CollectionCodeActivity.class));
        waitFor(() -> ((ImageView) code.findViewById(R.id.collection_code_img_qrcode)).getDrawable() != null);

        click(code, R.id.collection_code_tv_save_qrcode);
        // The first tap only requests `WRITE_EXTERNAL_STORAGE`. Granting through the shadow sends
        // no permission result to the activity, so the save has to be tapped again.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(code).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(TccApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the copy for sharing downloads beside the shown one
        waitFor(() -> {
            code.findViewById(R.id.collection_code_tv_save_qrcode).performClick();
            return "已保存到系统相册".equals(ShadowToast.getTextOfLatestToast());
        });
        // The file path is built under the external storage root, and the same absolute path must
        // reach `Gallery.added`.
        File saved = new File(Environment.getExternalStorageDirectory(), "TccPayQrCode/TccPayQrCode.png");
        assertTrue(saved.length() > 0);
        assertEquals(saved.getAbsolutePath(), Gallery.added);
    }

    @Test
    public void notReadyAsksToRetry() {
        loggedIn(R.id.type_choice_lin_taxi, TAXI);
        // Granting up front keeps the save tap from stopping at a permission request. That way the
        // retry toast comes from the missing code, not from permissions.
        shadowOf(TccApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.server.stop();
        CollectionCodeActivity code = start(new Intent(TccApplication.getInstance(), CollectionCodeActivity.class));
        waitForShownToast("请求超时，请检查网络连接是否正常！");
        click(code, R.id.collection_code_tv_save_qrcode);
        waitForShownToast("网络不稳定，请重试");
    }
}
