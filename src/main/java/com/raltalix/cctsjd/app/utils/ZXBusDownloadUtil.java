/*
 * Fetches a JSON array of cities over HTTP on the calling thread and reports through the listener:
 * status 0 with the parsed list, or status -1 with null if any step throws.
 */
package com.raltalix.cctsjd.app.utils;

import com.alibaba.fastjson.JSON;
import com.raltalix.cctsjd.app.model.ZXBusCityModel;
import com.raltalix.cctsjd.app.model.ZXBusGetOpenCityEvent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 下载开通城市列表（JSON数组）
 */
public class ZXBusDownloadUtil {

    public interface onDownloadOpenCityListener {
        void onDownOpenCityList(ZXBusGetOpenCityEvent event);
    }

    /**
     * 在调用线程上下载，成功时状态0并带城市列表，失败时状态-1
     */
    public static void downloadOpenCity(String urlStr, onDownloadOpenCityListener listener) {
        // These stay null and -1 unless both the download and the parse succeed.
        List<ZXBusCityModel> cities = null;
        int status = -1;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
            // 15 s for connecting and for each read. A stall past either limit throws, and the
            // event gets status -1.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // HttpURLConnection throws here for HTTP error codes of 400 and above, which also ends
            // in status -1.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // Runs even when reading fails, so the stream and connection are released on every
                // path that reaches the body.
                in.close();
                conn.disconnect();
            }
            // Bytes are decoded as UTF-8 whatever charset the response declares.
            cities = JSON.parseArray(out.toString("UTF-8"), ZXBusCityModel.class);
            status = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onDownOpenCityList(new ZXBusGetOpenCityEvent(status, cities));
    }
}
