/*
 * Implemented by callers; ZXingCaptureActivity reports each scan outcome through it.
 */
package com.raltalix.cctsjd.scanner.listener;

/**
 * 扫码结果回调，type为启动扫码时的captureType
 */
public interface OnRxScanerListener {
    void onSuccess(String type, String result);

    void onFail(String type, String message);
}
