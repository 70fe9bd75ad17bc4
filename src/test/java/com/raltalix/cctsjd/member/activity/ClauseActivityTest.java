/*
 * Opens the terms screen and reads the URL its WebView last loaded from the shadow. It then opens
 * that same asset through the AssetManager and checks the bundled file contains the expected title
 * text. Finally it taps return and expects the activity to be finishing.
 */
package com.raltalix.cctsjd.member.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D7 the terms page shows the bundled asset. */
@RunWith(RobolectricTestRunner.class)
public class ClauseActivityTest {

    @Test
    public void showsTheBundledTermsAndCloses() throws Exception {
        ClauseActivity clause = AppTestSupport.start(new Intent(TccApplication.getInstance(), ClauseActivity.class));
        String url = shadowOf((WebView) clause.findViewById(R.id.clause_webview)).getLastLoadedUrl();
        assertEquals("file:///android_asset/important_protocol_chs.html", url);
        try (InputStream in = clause.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("法律声明及隐私政策"));
        }
        AppTestSupport.click(clause, R.id.clause_return);
        // Checked without waiting, so the return tap must finish the activity synchronously.
        assertTrue(clause.isFinishing());
    }
}
