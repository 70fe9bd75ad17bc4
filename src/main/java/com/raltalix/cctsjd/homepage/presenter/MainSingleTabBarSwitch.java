/*
 * Process-wide singleton that lets other code switch the main screen's view pager and, for some
 * order types, the order tab as well. The main screen registers its IMainTabBarSwitch through
 * initSingleTabBarSwitch. That must happen before singleTabBarSwitch, otherwise the call hits a
 * null listener.
 */
package com.raltalix.cctsjd.homepage.presenter;

import com.raltalix.cctsjd.homepage.interfaces.IMainTabBarSwitch;
import com.raltalix.cctsjd.order.common.OrderManagerEnum;
import com.raltalix.cctsjd.order.presenter.OrderSingleTabBarSwitch;

public class MainSingleTabBarSwitch {

    private static MainSingleTabBarSwitch sInstance;
    /**
     * Only one listener is held. A later initSingleTabBarSwitch replaces it, and the singleton
     * keeps it reachable until then.
     */
    private IMainTabBarSwitch iMainTabBarSwitch;

    private MainSingleTabBarSwitch() {

    }

    public static MainSingleTabBarSwitch getInstance() {
        if (sInstance == null) {
            synchronized (MainSingleTabBarSwitch.class) { //加锁,保证在任何情况下都只有一个实例
                if (sInstance == null) {
                    sInstance = new MainSingleTabBarSwitch();
                }
            }
        }
        return sInstance;
    }

    public void initSingleTabBarSwitch(IMainTabBarSwitch iMainTabBarSwitch) {
        this.iMainTabBarSwitch = iMainTabBarSwitch;
    }

    public void singleTabBarSwitch(int mainFRPosition, OrderManagerEnum.orderType orderType) {
        iMainTabBarSwitch.switchViewpager(mainFRPosition);
        // After the main pager moves, CHARTER_BUS_ORDER selects order tab 0 and SCHOOL_BUS_ORDER
        // selects tab 2; other types change only the main pager. A null orderType throws when
        // switched on.
        switch (orderType) {
            case CHARTER_BUS_ORDER:
                OrderSingleTabBarSwitch.getInstance().assignTabBarSwitch(0);
                break;
            case SCHOOL_BUS_ORDER:
                OrderSingleTabBarSwitch.getInstance().assignTabBarSwitch(2);
                break;
            default:
                break;
        }
    }
}
