/*
 * Callbacks for the member screen: logout completion and messages.
 */
package com.raltalix.cctsjd.member.interfaces;

public interface IMember {
    void logoutSucceed();
    void memberToast(String toast);
}
