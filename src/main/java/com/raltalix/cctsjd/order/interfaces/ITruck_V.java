/*
 * View side of the truck pair; it loads a URL or order info and shows toasts.
 */
package com.raltalix.cctsjd.order.interfaces;

public interface ITruck_V {
    void loadTruckUrl(String orderId);

    void loadOrderInfo(String orderId);

    void showTruckToast(String message);
}
