/*
 * Taxi order list view that shows a list of order beans, a failed-request signal, or a toast.
 */
package com.raltalix.cctsjd.order.interfaces;

import raltalix.beans.callbackbeans.hera.UserQueryOrderListCBBean;

import java.util.ArrayList;

public interface ITaxiOrderList {
    void showTaxiOrderList(ArrayList<UserQueryOrderListCBBean> orderModels);

    void onErrorRequest();

    void taxiOrderIistToast(String toast);
}
