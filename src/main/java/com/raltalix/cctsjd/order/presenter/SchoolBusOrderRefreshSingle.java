/*
 * Process-wide singleton that lets any screen trigger a reload of the school-bus order list
 * through the one registered listener. It also carries an int flag that other presenters set to 1
 * after a change. SchoolBusPresenter registers itself as that listener, and orderRefreshAll
 * forwards to it.
 */
package com.raltalix.cctsjd.order.presenter;

import com.raltalix.cctsjd.order.interfaces.ISchoolBusOrderRefresh;

/**
 * 类描述：统一刷新校车订单数据时使用的类
 */

public class SchoolBusOrderRefreshSingle {

    private ISchoolBusOrderRefresh iSchoolBusOrderRefresh;

    private static SchoolBusOrderRefreshSingle sInstance;
    private int isSchoolBusOrderRefresh = 0;  //是否刷新订单列表 0不刷新 1刷新



    private SchoolBusOrderRefreshSingle() {
    }

    /**
     * Double-checked locking: the lock is taken only while sInstance is still null, and the second
     * check stops two threads from each creating an instance.
     */
    public static SchoolBusOrderRefreshSingle getInstance() {
        if (sInstance == null) {
            synchronized (SchoolBusOrderRefreshSingle.class){
                if(sInstance== null){
                    sInstance = new SchoolBusOrderRefreshSingle();
                }
            }
        }
        return sInstance;
    }

    public void initSchoolBusOrderRefresh(ISchoolBusOrderRefresh schoolBusOrderRefresh) {
        // Only one listener is kept; a later call replaces the earlier one, and nothing in this
        // class clears it.
        this.iSchoolBusOrderRefresh = schoolBusOrderRefresh;
    }

    /**
     * 刷新所有
     */
    public void orderRefreshAll() {
        // SchoolBusPresenter registers itself in its constructor; with no school list open there
        // is nothing to refresh.
        if (iSchoolBusOrderRefresh != null) {
            iSchoolBusOrderRefresh.refreshAll();
        }
    }

    public int getIsSchoolBusOrderRefresh() {
        return isSchoolBusOrderRefresh;
    }

    public void setIsSchoolBusOrderRefresh(int isSchoolBusOrderRefresh) {
        this.isSchoolBusOrderRefresh = isSchoolBusOrderRefresh;
    }

}
