/*
 * View contract for an order hall screen that lists incoming work by kind, where charter, taxi,
 * regular-bus and school-bus lists each arrive through their own refresh callback. Other callbacks
 * show a message red dot, a dialog when several drivers try to take the same order, toasts, and
 * accept or refuse results for regular-bus orders. The driver's selected car number and list of
 * cars are shown through their own callbacks. taxiIntentMap passes a map mode from OrderEnum
 * together with a taxi order bean.
 */
package com.raltalix.cctsjd.order.interfaces;

import com.raltalix.cctsjd.getui.model.PushRegularBusOrderModel;
import com.raltalix.cctsjd.getui.model.PushSchoolBusModel;
import com.raltalix.cctsjd.getui.model.PushTaxiOrderModel;
import com.raltalix.cctsjd.member.model.MessageStatus;
import com.raltalix.cctsjd.order.common.OrderEnum;

import raltalix.beans.callbackbeans.hera.UserQueryOrderListCBBean;
import raltalix.beans.callbackbeans.hera.charterbus.QueryDriverOrderDetailsCBBean;
import raltalix.beans.callbackbeans.hera.driverinfo.QueryDriverRelCarListCBBean;

import java.util.ArrayList;
import java.util.List;

public interface IOrderTheHall {
    /**
     * 待接订单列表
     */

    /**
     * 小红点
     */
    void showMessageRedDot(MessageStatus status);

    /**
     * 多个人抢单提示
     */
    void showIsOrderingDialog(String message);

    /**
     * 包车

     * @param beanArrayList
     */
    void charterBusSetChanged(ArrayList<QueryDriverOrderDetailsCBBean.RmBean> beanArrayList);

    void orderTheHallToast(String toast);

    /**
     * 出租车

     * @param taxiOrderModelArrayList
     */
    void taxiSetChanged(ArrayList<PushTaxiOrderModel> taxiOrderModelArrayList);

    void taxiIntentMap(OrderEnum.mapType mapType, UserQueryOrderListCBBean bean);

    /**
     * 班车
     */
    /**
     * 班车接单成功
     */
    void acceptRegularBusSucceed(String message);

    /**
     * 班车拒单成功
     */
    void refusalRegularBusSucceed(String message);

    /**
     * 班车列表刷新
     */
    void regularBusSetChanged(ArrayList<PushRegularBusOrderModel> regualrBusModelList);

    void onCancelLoadingDialog();

    void showSelectCarNo(String carNo);

    void showSelectCarList(List<QueryDriverRelCarListCBBean.RlBean> driverRelCarList);
    void showSchoolBusOrders(ArrayList<PushSchoolBusModel> schoolBusModels);
}
