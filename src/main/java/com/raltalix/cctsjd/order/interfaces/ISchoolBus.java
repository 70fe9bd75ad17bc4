/*
 * School-bus order list view that shows a page of orders and toasts, receives requestIsOnBus with
 * a type plus order, student and detail ids, and sets the page number.
 */
package com.raltalix.cctsjd.order.interfaces;

import raltalix.beans.callbackbeans.hera.schoolbus.PageSchoolOrderByDriverIdCBBean;

import java.util.ArrayList;

public interface ISchoolBus {
    void showOrderList(ArrayList<PageSchoolOrderByDriverIdCBBean.PageBean.ListBean> pageSchoolBusModels);

    void showSchoolBusToast(String toast);

    void requestIsOnBus(int type, String orderId, String schoolStudentId, String orderDetailId);

    void settingNumberPage(int pageNumber);
}
