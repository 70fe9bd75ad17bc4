/*
 * Callbacks that show the account balance text or a message.
 */
package com.raltalix.cctsjd.member.interfaces;

public interface IMyMoney {
    void showBalance(String fundAmount);
    void showMyMoneyToast(String toast);
}
