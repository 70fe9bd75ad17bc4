/*
 * Base for bus-push callbacks with empty defaults. Equality goes by runtime class, so a set of
 * listeners holds at most one per subclass.
 */
package com.raltalix.cctsjd.app.internal.interfaces;

import com.raltalix.cctsjd.getui.model.PushRegualrBusPaidModel;

/**
 * InternalManger分发的班车推送回调，子类只重写需要的方法。
 * 同一类的监听视为相同，重新注册时替换之前的监听。
 */
public abstract class AbInternal {

    public void onBusCutCar() {
    }

    public void onRegualrBusPaid(PushRegualrBusPaidModel model) {
    }

    public void onRegualrBusGotonBus(String orderId) {
    }

    public void onRefreshAllRegualrBusOrder() {
    }

    @Override
    public boolean equals(Object o) {
        // Comparing getClass() instead of using instanceof keeps equals symmetric between a
        // subclass and its parent.
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
