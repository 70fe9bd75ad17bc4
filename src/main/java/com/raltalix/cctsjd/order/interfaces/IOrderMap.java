/*
 * View operations for an order map screen: supplying the AMap instance, toasts, dialing a number,
 * button and tip/distance updates, and closing the screen.
 */
package com.raltalix.cctsjd.order.interfaces;

import com.amap.api.maps.AMap;

public interface IOrderMap {
    void showToast(String cause);

    AMap getAmap();

    void closeActivity();

    void dial(String phone);

    void showButton(String text, String type, boolean show);

    void showTipAndDistance(String driverTip, String distance, String time);

    void noneCancel();

    void intentOnlinePay();
}
