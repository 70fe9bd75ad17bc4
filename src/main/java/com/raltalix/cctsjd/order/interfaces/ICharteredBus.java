/*
 * Callbacks CharteredBusPresenter uses to pass its view a charter-order page, toast text, a load
 * failure or a confirmed arrival.
 */
package com.raltalix.cctsjd.order.interfaces;

import raltalix.beans.callbackbeans.hera.charterbus.ListDriverCharterOrderListCBBean;

import java.util.ArrayList;

public interface ICharteredBus {
    void charterBusShow(ArrayList<ListDriverCharterOrderListCBBean> beanArrayList);

    void orderListToast(String toast);

    void onErrorCharterbusRequest();

    void transfersToCompleteSucceed();
}
