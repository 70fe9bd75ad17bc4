/*
 * Callback that moves the main view pager to the given page position.
 */
package com.raltalix.cctsjd.homepage.interfaces;

public interface IMainTabBarSwitch {
    void switchViewpager(int position);
}
