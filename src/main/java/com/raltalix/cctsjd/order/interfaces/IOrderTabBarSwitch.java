/*
 * Asks the implementer to switch the view pager to tab nextIndex.
 */
package com.raltalix.cctsjd.order.interfaces;

public interface IOrderTabBarSwitch {

    void viewPageTabBarSwitch(int nextIndex);
}
