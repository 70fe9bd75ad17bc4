/*
 * Callbacks from the car-switch presenter: hide loading, show the driver's cars, and report a
 * pick's success or error message.
 */
package com.raltalix.cctsjd.member.interfaces;

import raltalix.beans.callbackbeans.hera.driverinfo.QueryDriverRelCarListCBBean;

import java.util.List;

public interface ICarSwitchList_V {
    void onCancelLoadingDialog();
    void showSelectCarList(List<QueryDriverRelCarListCBBean.RlBean> rl);
    void onRequestSucceed(String carNo);
    void showSelectCarToast(String message);
}
