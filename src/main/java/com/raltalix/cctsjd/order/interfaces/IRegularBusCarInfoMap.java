/*
 * View contract for a regular-bus map screen: it shows driver and caller details, GPS time and top
 * speed, route paths, car markers and the pickup point, and reports boarding or cancellation
 * success.
 */
package com.raltalix.cctsjd.order.interfaces;

import com.amap.api.maps.model.LatLng;

import raltalix.beans.callbackbeans.hera.QueryRegularBusPositionCBBean;

import java.util.List;

public interface IRegularBusCarInfoMap {
    void showDriverName(String driverName);

    void gotOnBusSucceeded();

    void cancelOrderSucceeded();

    void showCallInfo(String orderName, String orderPhone, String srart, String end,
                      String carNum, String price, String orderId, boolean isCalled);

    void showRoadCarInfo(String gpsTimer, String carMaxSpeed);

    void showRoadPaths(List<LatLng> latLngList, int index);

    void showRoadCarMarker(List<QueryRegularBusPositionCBBean.RlBean> rl);

    void showGetInPosition(LatLng routeLatLng, LatLng takeOnPointLatLng);

    void regularBusToast(String toast);
}
