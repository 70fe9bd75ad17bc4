/*
 * Listener for download progress and the final success or failure.
 */
package com.raltalix.energyfly.core.eros;

public interface FileDownloadCallback {
    //下载进度改变
    void onProcess(long lastSize, long totolSize);

    //下载成功
    void onSuccess();

    //下载失败
    void onFailure();
}
