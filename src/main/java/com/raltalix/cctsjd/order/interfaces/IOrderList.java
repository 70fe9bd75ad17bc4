/*
 * View callbacks that OrderListPrensenter calls with regular-bus and charter order pages, toast
 * text, and a separate failure signal for each order kind.
 */
package com.raltalix.cctsjd.order.interfaces;

import raltalix.beans.callbackbeans.hera.DriverQueryCharterOrderListCBBean;
import raltalix.beans.callbackbeans.hera.QueryPageOrderRegularBusRmCBBean;

import java.util.ArrayList;

public interface IOrderList {
    /**
     * 班车加载数据
     */
    void regularBusShow(ArrayList<QueryPageOrderRegularBusRmCBBean> beanArrayList);

    /**
     * 包车加载数据
     */
    void charterBusShow(ArrayList<DriverQueryCharterOrderListCBBean> beanArrayList);

    /**
     * 加载失败提示
     */
    void orderListToast(String toast);

    /**
     * 班车空数据
     */
    void onErrorRegularBusRequest();

    /**
     * 包车空数据
     */
    void onErrorCharterbusRequest();
}
