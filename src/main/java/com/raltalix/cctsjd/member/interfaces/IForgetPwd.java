/*
 * Callbacks for a reset-password screen: countdown text and stop, messages, and success.
 */
package com.raltalix.cctsjd.member.interfaces;

public interface IForgetPwd {
    void showCountDownTime(String msg);
    void firgetPwdToast(String toast);
    void successfullySet();
    void stopCountDownTime();
}
