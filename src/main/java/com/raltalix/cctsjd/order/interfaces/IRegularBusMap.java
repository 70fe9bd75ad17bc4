/*
 * View contract for tracking a regular bus on a map: bus position attributes with passed and total
 * station counts, a station location, a drawn road line, order cancellation, calling the user and
 * a cancel dialog.
 */
package com.raltalix.cctsjd.order.interfaces;

import com.amap.api.maps.model.LatLng;

import raltalix.beans.callbackbeans.apollo.QueryBusByBusNoCBBean;
import raltalix.beans.callbackbeans.apollo.QueryRoadPointByIdCBBean;

public interface IRegularBusMap {
    void showBusLcationInfo(QueryBusByBusNoCBBean.DataBean.BusPosBean.AttrsBean attrs, int passStations, int allStations);

    void showStationLocation(LatLng location);

    void drawTheline(QueryRoadPointByIdCBBean.DataBean.RModelBean bb);

    void cancelOrderSucceed();

    void callUserPhone(String attritube);

    void showOrderDriverInfo(boolean call, String attritube);

    void regularBusInfoToast(String toast);

    void userCanceledOrder();

    void showCancelDialog();

}
