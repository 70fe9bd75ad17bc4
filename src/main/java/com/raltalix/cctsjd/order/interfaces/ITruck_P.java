/*
 * Presenter side of the truck pair; it queries a URL for an order id.
 */
package com.raltalix.cctsjd.order.interfaces;

public interface ITruck_P {
    void queryUrl(String orderId);
}
