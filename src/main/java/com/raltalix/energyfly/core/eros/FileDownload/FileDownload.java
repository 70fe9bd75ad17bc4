/*
 * Downloads a Retrofit response body to a local file and reports progress and the outcome through
 * a FileDownloadCallback. downloadFile starts an AsyncTask whose background work only enqueues the
 * call, and Retrofit then calls onResponse or onFailure. A successful HTTP status starts a second
 * AsyncTask that streams the body to disk through writeResponseBodyToDisk, which reports byte
 * counts to onProcess from that worker thread. onPostExecute then calls onSuccess or onFailure. An
 * unsuccessful status or a transport failure goes straight to onFailure without touching the disk.
 */
package com.raltalix.energyfly.core.eros.FileDownload;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.util.Log;

import com.raltalix.energyfly.core.eros.FileDownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件下载
 */

public class FileDownload {

    /**
     * 下载文件
     * @param call
     * @param filePath
     * @param callback
     */
    public static void downloadFile(@NonNull final Call<ResponseBody> call, final String filePath, final FileDownloadCallback callback) {

        // enqueue returns at once, so this task ends long before the response arrives.
        new AsyncTask<Void,Long,Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {

                        // isSuccessful covers status codes 200 to 299; any other status fails
                        // without reading the body.
                        if (response.isSuccessful()) {
                            new AsyncTask<Void, Void, Void>() {
                                // Set on the worker thread and read in onPostExecute, which
                                // AsyncTask runs only after doInBackground has returned.
                                private boolean mWrittenToDisk;

                                @Override
                                protected Void doInBackground(Void... voids) {
                                    mWrittenToDisk = FileDownload.writeResponseBodyToDisk(response.body(), filePath, callback);
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void aVoid) {
                                    if (mWrittenToDisk) {
                                        callback.onSuccess();
                                    } else {
                                        callback.onFailure();
                                    }
                                }
                            }.execute();
                        }
                        else {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        callback.onFailure();
                    }

                });
                return null;
            }
        }.execute();


    }

    /**
     * 将网络中读取的文件存放到本地
     * @param body 网络返回数据
     * @param pathName 本地文件道路
     *
     * @return true/false
     */
    private static boolean writeResponseBodyToDisk(ResponseBody body, String pathName, FileDownloadCallback callback) {
        try {
            File futureStudioIconFile = new File(pathName);
            // Takes the parent directory up to the last '/', so "/sdcard/app/a.apk" gives
            // "/sdcard/app"; a path with no '/' makes substring throw
            // StringIndexOutOfBoundsException, which neither IOException handler catches.
            String md = pathName.substring(0,pathName.lastIndexOf('/'));
            File mdFile = new File(md);
            // If the directories cannot be made, opening the output stream throws IOException, and
            // the inner handler turns that into false.
            if (!mdFile.exists()) {
                mdFile.mkdirs();
                Log.e("zqf-download=","bb");
            }
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                byte[] filterReader = new byte[1024];/*创建字节数组*/
                // OkHttp reports -1 here when the length is unknown, and that value is passed
                // unchanged to onProcess as the total.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();

                outputStream = new FileOutputStream(pathName);
                while (true) {
                    int read = inputStream.read(filterReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(filterReader, 0, read);
                    fileSizeDownloaded += read;
                    // Progress is cumulative per chunk: a 3000-byte body read in full 1024-byte
                    // chunks reports 1024, 2048, then 3000.
                    callback.onProcess(fileSizeDownloaded,fileSize);
                }
                outputStream.flush();
                // The finally block still closes both streams after this return, and a failed
                // close is caught by the outer handler, which returns false.
                return true;
            } catch (IOException e) {
                // 写入失败时删除不完整的文件
                futureStudioIconFile.delete();
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
