/*
 * Holds one process-wide IOrderTabBarSwitch so code without a reference to the tab view can switch
 * its page by index. initOrderTabBarSwitch must run before assignTabBarSwitch, which dereferences
 * the stored field.
 */
package com.raltalix.cctsjd.order.presenter;

import com.raltalix.cctsjd.order.interfaces.IOrderTabBarSwitch;

public class OrderSingleTabBarSwitch {
    private static OrderSingleTabBarSwitch sInstance;
    private IOrderTabBarSwitch iOrderTabBarSwitch;

    private OrderSingleTabBarSwitch(){

    }

    public static OrderSingleTabBarSwitch getInstance(){
        if(sInstance == null) {
            synchronized (OrderSingleTabBarSwitch.class) {
                if(sInstance == null)
                    sInstance = new OrderSingleTabBarSwitch();
            }
        }
        return sInstance;
    }
    public void initOrderTabBarSwitch(IOrderTabBarSwitch iOrderTabBarSwitch){
        this.iOrderTabBarSwitch = iOrderTabBarSwitch;
    }

    /**
     * Passes the index unchanged to the registered view.
     */
    public void assignTabBarSwitch(int index){
        iOrderTabBarSwitch.viewPageTabBarSwitch(index);
    }
}
