/*
 * Opens the version screen, which shows the installed version at once and the newest one after a
 * server check; a newer version brings up an update dialog that cannot be cancelled, and its
 * confirm button downloads the package, checked through the toast and the installed apk path.
 */
package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.text;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.maning.updatelibrary.InstallUtils;
import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.custonview.DalogCurrentVersion;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** E9 the version screen (orphan): installed and newest version, the update dialog and download. */
@RunWith(RobolectricTestRunner.class)
public class VersionActivtityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void showsBothVersionsAndDownloadsTheUpdate() {
        final VersionActivtity screen = AppTestSupport.start(new Intent(TccApplication.getInstance(), VersionActivtity.class));
        assertEquals("1.0.0", text(screen, R.id.version_textv));
        // The newest version arrives asynchronously, so the dialog is looked up only after this
        // text has changed.
        waitFor(() -> "最新版本：9.9.9".equals(text(screen, R.id.tv_versioned)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DalogCurrentVersion);
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.currentVersion_yes).performClick();
        AppTestSupport.waitForToast("正在安装程序");
        // The downloaded file name carries the newest version number.
        assertTrue(InstallUtils.getInstalledApkPath().endsWith("tcc_9.9.9.apk"));
        // The return button finishes the screen.
        click(screen, R.id.version_return);
        assertTrue(screen.isFinishing());
    }
}
