/*
 * Shows the installed app version and is the view side of VersionPresenter, which calls back
 * through the IVsersion_V methods. Those methods show the newer version text, a non-cancelable
 * update dialog, toasts and a download-progress notification. On API 26 and later they also open
 * the settings page for installing unknown apps when that permission is missing. Confirming the
 * dialog hands the download URL back to the presenter's openDowload.
 */
package com.raltalix.cctsjd.member.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.utils.GloableUtils;
import com.raltalix.cctsjd.app.utils.NotificationUtil;
import com.raltalix.cctsjd.custonview.DalogCurrentVersion;
import com.raltalix.cctsjd.custonview.DownloadDialog;
import com.raltalix.cctsjd.member.common.EnumBaseThings;
import com.raltalix.cctsjd.member.interfaces.IVersion_P;
import com.raltalix.cctsjd.member.interfaces.IVsersion_V;
import com.raltalix.cctsjd.member.presenter.VersionPresenter;

import de.greenrobot.event.EventBus;

public class VersionActivtity extends TccBaseActivity implements IVsersion_V {
    private TextView version, tv_versioned;
    private LinearLayout version_return;
    private IVersion_P iVersion_p;
    private DownloadDialog downloadDialog;
    private String versionCode;
    private NotificationUtil mNotificationUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_view);
        initview();
        // initview has already bound the text views, so presenter callbacks made from initData can
        // write to them.
        iVersion_p = new VersionPresenter(this);
        iVersion_p.initData();
    }

    private void initview() {
        version = findViewById(R.id.version_textv);
        version_return = findViewById(R.id.version_return);
        tv_versioned = findViewById(R.id.tv_versioned);
        version.setText(GloableUtils.getVersion(VersionActivtity.this));
        version_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                 * 返回
                 */
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregistration in onStop, so EventBus delivery happens only while the screen
        // is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showUpgradeVersion(String upgradeVersion) {
        tv_versioned.setText(upgradeVersion);
    }

    @Override
    public void showVersionDialog(String message, String currentVersion, String versionName, String url) {
        final DalogCurrentVersion dalogCurrentVersion = new DalogCurrentVersion(this);
        // setCancelable(false) means the dialog can only be closed by its two buttons.
        dalogCurrentVersion.setCancelable(false);
        dalogCurrentVersion.show();
        // The pattern is the two-character escape text backslash-r backslash-n, not real line
        // breaks; each occurrence becomes a newline before display.
        String dialogMessage = message.replace("\\r\\n", "\n");
        dalogCurrentVersion.setMessage(dialogMessage);
        dalogCurrentVersion.setVersionName(currentVersion);
        dalogCurrentVersion.setVisibilityCancel(true);
        dalogCurrentVersion.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dalogCurrentVersion.dismiss();
            }
        });
        dalogCurrentVersion.setPositiveButton("立即更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download is started before the dialog is dismissed, and it receives this
                // activity as its context.
                iVersion_p.openDowload(url, currentVersion, VersionActivtity.this);
                dalogCurrentVersion.dismiss();
            }
        });
    }

    @Override
    public void showVersionToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNotification(EnumBaseThings.downloadNotifiStatus status, long current, long total) {
        // The notification helper is created lazily on the first status update and then reused.
        if (mNotificationUtil == null) {
            mNotificationUtil = new NotificationUtil(this);
        }
        switch (status) {
            case START_DOWNLOAD:
                // All three statuses use notification id 200, so the start, progress and complete
                // updates act on the same notification.
                mNotificationUtil.showNotification(200);
                break;
            case DOWNLOAD_COMPLETE:
                mNotificationUtil.cancel(200);
                break;
            case DOWNLOADING:
                mNotificationUtil.updateProgress(200, current, total);
                break;
        }
    }

    @Override
    public void intentExplorerDownload(String versionName) {
        // Only on API 26 and later, and only when unknown-source installs are not yet allowed,
        // does this open that settings page for this package with request code 1000; otherwise it
        // does nothing.
        if (Build.VERSION.SDK_INT >= 26 && !getPackageManager().canRequestPackageInstalls()) {
            Uri packageURI = Uri.parse("package:" + getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
            startActivityForResult(intent, 1000);
        }
    }
}
