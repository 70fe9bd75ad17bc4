/*
 * Shows a toast, or a scanned student's order id, student id and name.
 */
package com.raltalix.cctsjd.order.interfaces;

public interface IQrCodeSucceed {
    void showStudentToast(String toast);

    void showStudentInfo(String orderId, String studentId, String studentName);
}
