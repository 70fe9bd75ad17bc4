// Stand-in for MNUpdateAPK's InstallUtils: downloads the apk url with okhttp on a background
// thread into the app's (external, else internal) files dir and reports on the main thread.
// Installing is a device act: installAPK only records the file (getInstalledApkPath) and
// reports success.
package com.maning.updatelibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class InstallUtils {

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        void cancle();
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    private static String installedApkPath;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String apkUrl;
    private String apkName = "update";
    private DownloadCallBack callBack;

    private InstallUtils(Context context) {
        this.context = context;
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils(context);
    }

    public InstallUtils setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public InstallUtils setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void startDownload() {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        final File file = new File(dir, apkName.endsWith(".apk") ? apkName : apkName + ".apk");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onStart();
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(file);
                    report(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onComplete(file.getAbsolutePath());
                        }
                    });
                } catch (final Exception e) {
                    file.delete();
                    report(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFail(e);
                        }
                    });
                }
            }
        }).start();
    }

    private void download(File file) throws IOException {
        Response response = new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            final long total = response.body().contentLength();
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long current = 0, reported = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    if (current - reported < 65536 && current != total) {
                        continue;
                    }
                    reported = current;
                    final long done = current;
                    report(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onLoading(total, done);
                        }
                    });
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
    }

    private void report(Runnable runnable) {
        if (callBack != null) {
            handler.post(runnable);
        }
    }

    public static void installAPK(Context context, String filePath, InstallCallBack callBack) {
        // Nothing is installed here, and onSuccess is called at once; the real InstallUtils opens
        // the system package installer for the file.
        installedApkPath = filePath;
        callBack.onSuccess();
    }

    /** The file installAPK was last asked to install. */
    public static String getInstalledApkPath() {
        return installedApkPath;
    }
}
