/*
 * Callbacks the main screen implements so a presenter can request toasts, dialogs, red-dot updates
 * and version checks.
 */
package com.raltalix.cctsjd.homepage.interfaces;

public interface IMain {
    void showToast(String msg);

    void isShowRedDot(boolean show);

    void queryVersion();

    void showKickOutDialog();

    void showSureDialogForDail(String msg, String tel);


}
