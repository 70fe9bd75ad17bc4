/*
 * Student list view for a school-bus order that shows detail entries with their order id, toasts,
 * and a flag for whether a QR-code action is active.
 */
package com.raltalix.cctsjd.order.interfaces;

import raltalix.beans.callbackbeans.hera.schoolbus.PageSchoolOrderDetailByDriverIdCBBean;

import java.util.List;

public interface ISchoolBusOrderStudentInfo {
    /**
     * 此次加载成功
     * @param rl
     */
    void showStudentList(List<PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean> rl,String orderId);

    void setIsQrCodeAction(boolean isQrCodeAction);

    void showStudentToast(String toast);
}
