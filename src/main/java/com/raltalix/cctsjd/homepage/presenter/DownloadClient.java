/*
 * Opens the client download page in a browser. downloadClient builds the address from a fixed base
 * plus the application's app id, then sends it as an ACTION_VIEW intent through the context given
 * at construction.
 */
package com.raltalix.cctsjd.homepage.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.raltalix.cctsjd.app.manger.TccApplication;

public class DownloadClient {
    private Context context;

    public DownloadClient(Context context) {
        this.context = context;
    }

    /**
     * Returns a new object on each call rather than a shared instance.
     */
    public static DownloadClient getInstance(Context context) {
        return new DownloadClient(context);
    }

    /**
     * 通过浏览器下载客户端
     */
    public void downloadClient() {
        String downloadSrc = downloadClientUrl();
        startLiuLanQi(context, downloadSrc);

    }

    /**
     * 下载客户端的url
     */
    public String downloadClientUrl() {
        // The app id from TccApplication is appended as the appId query parameter.
        String url = "http://download.example/file/download_client?appId=" + TccApplication.getInstance().getAppId();
        return url;
    }


    /**
     * 启动浏览器
     */
    private void startLiuLanQi(Context context, String url) {
        Uri uri = Uri.parse(url);
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
