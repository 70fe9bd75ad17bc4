/*
 * Gives the splash screen a formatted current time, a way to turn such text back into
 * milliseconds, and a background download of the splash image. downl builds its own OkHttpClient
 * with the app's host-rewriting interceptor and then returns at once. The callback writes the body
 * to a ".part" file and renames it into place only after the stream has been fully copied.
 */
package com.raltalix.startpage.utils;

import com.raltalix.energyfly.core.eros.Interceptor.DynamicBaseUrlInterceptor;
import com.raltalix.startpage.data.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class StartPageUtils {

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * A new formatter is made on each call, so no SimpleDateFormat instance is shared between
     * threads. The time is formatted in the device's default time zone.
     */
    public static String currentDate() {
        return new SimpleDateFormat(DATE_FORMAT).format(new Date());
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" date; 0 when it can't be parsed.
     */
    public static long date2TimeStamp(String date) {
        // The date is parsed in the device's default time zone, so the same text gives different
        // millisecond values in different zones.
        try {
            return new SimpleDateFormat(DATE_FORMAT).parse(date).getTime();
        } catch (ParseException e) {
            // Returns 0, the epoch, when the text does not parse, so a caller that compares times
            // treats that date as far in the past.
            return 0;
        }
    }

    /**
     * Downloads the splash image in the background to Constant.IMAGE_PATH + fileName, through the
     * same host rewriting as the app's other requests. A bad url or failed download leaves no file,
     * so the default image stays.
     */
    public static void downl(String url, String fileName) {
        // A null url or text that HttpUrl.parse rejects makes downl return here, before any file
        // or request is created.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return;
        }
        final File file = new File(Constant.IMAGE_PATH + fileName);
        // The interceptor is added before build(), so the request goes through the same base-url
        // rewriting as the app's other calls.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new DynamicBaseUrlInterceptor()).build();
        client.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply is closed and dropped, which leaves any existing image
                // untouched.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                // Creates the startPage folder under IMAGE_PATH on first use. Without it, the
                // FileOutputStream below would fail.
                file.getParentFile().mkdirs();
                // For example, fileName "splash.png" streams to IMAGE_PATH + "splash.png.part".
                // The final name only appears after the rename, so a reader never sees a
                // half-written image.
                File part = new File(file.getPath() + ".part");
                InputStream in = response.body().byteStream();
                OutputStream out = null;
                try {
                    out = new FileOutputStream(part);
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    if (out != null) {
                        out.close();
                    }
                    response.close();
                }
                // Runs only if the copy loop finished without throwing. An IOException skips the
                // rename and leaves just the .part file.
                part.renameTo(file);
            }
        });
    }
}
