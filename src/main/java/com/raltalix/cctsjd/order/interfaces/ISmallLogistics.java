/*
 * View callbacks for a logistics order: a toast, loading order info, and loading a URL.
 */
package com.raltalix.cctsjd.order.interfaces;

public interface ISmallLogistics {
    void showSmallLogisticeToast(String message);

    void loadOrderInfo(String key);

    void loadSmallLogisticeUrl(String orderId);
}
