// Stand-in for Eros's PlatformConfigBean: the platform config holding the tab bar.
package com.eros.framework.model;

public class PlatformConfigBean {
    private TabBar tabBar;

    public TabBar getTabBar() {
        return tabBar;
    }

    public void setTabBar(TabBar tabBar) {
        this.tabBar = tabBar;
    }

    public static class TabBar {
    }
}
