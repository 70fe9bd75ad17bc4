/*
 * Callbacks for a login screen: messages, navigation on success, the loading dialog, and a confirm
 * dialog.
 */
package com.raltalix.cctsjd.member.interfaces;

public interface ILoginView {
    void loginShowToast(String toast);
    void intentMain();
    void onCancelLoadingDialog();
    void showLoadDialog();
    void showSureDialogForDail(String title, String order);
}
