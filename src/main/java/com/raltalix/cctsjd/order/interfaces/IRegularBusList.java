/*
 * Regular-bus order list view that receives a page of orders, a load-failure toast, an empty-data
 * signal and a separate signal for a zero order count.
 */
package com.raltalix.cctsjd.order.interfaces;

import raltalix.beans.callbackbeans.hera.QueryPageOrderRegularBusRmCBBean;

import java.util.ArrayList;

public interface IRegularBusList {
    /**
     * 班车加载数据
     */
    void regularBusShow(ArrayList<QueryPageOrderRegularBusRmCBBean> beanArrayList);

    /**
     * 班车加载失败提示
     */
    void orderListToast(String toast);

    /**
     * 班车空数据
     */
    void onErrorRegularBusRequest();

    /**
     * 班车单数为0
     */
    void onRegularBusNumber();
}
