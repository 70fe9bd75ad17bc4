/*
 * Backs a map screen for one regular-bus order. The constructor registers listeners on the
 * RegularBusCancelled and InternalManger singletons. queryOrderInfo loads the order from the Hera
 * module, stores it in orderInfoModel, fills the view and then calls queryRoad to draw the route
 * and the pickup and drop-off points. The phone lookup, vehicle polling, cancel, boarding and
 * no-pickup actions all read orderInfoModel, so they depend on a prior successful queryOrderInfo.
 * Server result codes from those actions are turned into view callbacks and into broadcasts on
 * RegularBusCancelled; removeInternalListener detaches the InternalManger listener.
 */
package com.raltalix.cctsjd.order.presenter;

import com.amap.api.maps.model.LatLng;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.internal.interfaces.AbInternal;
import com.raltalix.cctsjd.app.internal.manger.InternalManger;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.getui.manger.RegularBusCancelled;
import com.raltalix.cctsjd.getui.model.PushRegualrBusPaidModel;
import com.raltalix.cctsjd.location.manger.DriverLocationManger;
import com.raltalix.cctsjd.order.interfaces.IRegularBusCarInfoMap;
import com.raltalix.cctsjd.order.utils.QueryRegualrBusRoadCar;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.CancelOrderRegularBusCBBean;
import raltalix.beans.callbackbeans.hera.GetOrderRegularBusByIdCBBean;
import raltalix.beans.callbackbeans.hera.PayOfflineOrderRegularBusCBBean;
import raltalix.beans.callbackbeans.hera.QueryRegularBusPositionCBBean;
import raltalix.beans.callbackbeans.hera.QueryRegularBusRoadInfoCBBean;
import raltalix.beans.callbackbeans.hera.regularbus.DriverNoReceivePassengersCBBean;
import raltalix.beans.inputbeans.hera.CancelOrderRegularBusInput;
import raltalix.beans.inputbeans.hera.GetOrderRegularBusByIdInput;
import raltalix.beans.inputbeans.hera.PayOfflineOrderRegularBusInput;
import raltalix.beans.inputbeans.hera.QueryRegularBusRoadInfoInput;
import raltalix.beans.inputbeans.hera.regularbus.DriverNoReceivePassengersInput;

import java.util.ArrayList;
import java.util.List;

public class RegularBusCarInfoMapPresenter {

    /**
     * Null until queryOrderInfo succeeds; each later successful query replaces it with the newest
     * order data.
     */
    private GetOrderRegularBusByIdCBBean.RmBean orderInfoModel;

    private IRegularBusCarInfoMap iRegularBusCarInfoMap;

    /**
     * Keeps the exact listener instance so removeInternalListener can unregister that same object.
     */
    private AbInternal abInternal;

    public RegularBusCarInfoMapPresenter(IRegularBusCarInfoMap iRegularBusCarInfoMap) {

        this.iRegularBusCarInfoMap = iRegularBusCarInfoMap;

        initOrderListener();

    }

    /**
     * Of the five order callbacks, only onRegularBusCancelledISee does anything here: it forwards
     * to cancelOrderSucceeded. The InternalManger listener reloads the order when a paid push
     * arrives and reports boarding when a got-on-bus push arrives.
     */
    private void initOrderListener() {

        RegularBusCancelled.getInstance().setRegularBusOrderRefresh(new RegularBusCancelled.IRegualrBusOrderRefresh() {

            //乘客取消订单
            @Override
            public void onUserCancelOrder(String orderId) {

            }

            //确认取消订单
            @Override
            public void onRegularBusCancelledISee() {

                iRegularBusCarInfoMap.cancelOrderSucceeded();

            }

            //确认司机已上车
            @Override
            public void onDriverGotOnBus(String orderId) {

            }

            @Override
            public void onRegularBusCancelled(String orderId) {

            }

            //刷新内运营订单列表
            @Override
            public void onRegularBusRefreshList() {

            }
        });


        // The assignment inside the call stores the listener in abInternal while registering it.
        InternalManger.getInstance().setInternalListener(abInternal = new AbInternal() {

            @Override
            public void onRegualrBusPaid(PushRegualrBusPaidModel pushRegualrBusPaidModel) {
                super.onRegualrBusPaid(pushRegualrBusPaidModel);

                // Reloads the whole order, so the status label can change, for example from status
                // 8 (awaiting payment) to 12 (paid).
                queryOrderInfo(pushRegualrBusPaidModel.getOrderId());

            }

            @Override
            public void onRegualrBusGotonBus(String orderId) {
                super.onRegualrBusGotonBus(orderId);

                iRegularBusCarInfoMap.regularBusToast("用户已确认上车");

                iRegularBusCarInfoMap.gotOnBusSucceeded();
            }

        });

    }

    /**
     * Called when the screen goes away: InternalManger's pushes no longer reach this presenter.
     */
    public void removeInternalListener() {
        InternalManger.getInstance().removeInternalListener(abInternal);
    }

    public void queryOrderInfo(String orderId) {

        // The order ID is recorded on the shared singleton before the request is sent, so it is
        // recorded even when the query then fails.
        RegularBusCancelled.getInstance().setOpenOrderId(orderId);

        GetOrderRegularBusByIdInput getOrderRegularBusByIdInput = new GetOrderRegularBusByIdInput();

        getOrderRegularBusByIdInput.setOrderId(orderId);

        getOrderRegularBusByIdInput.setCallback(new ModulesCallback<GetOrderRegularBusByIdCBBean>(GetOrderRegularBusByIdCBBean.class) {
            @Override
            public void onSuccess(GetOrderRegularBusByIdCBBean getOrderRegularBusByIdCBBean) {

                // A non-zero rc only shows a failure toast; a zero rc with a null rm changes
                // nothing at all.
                if (getOrderRegularBusByIdCBBean.getRc() != 0) {

                    iRegularBusCarInfoMap.regularBusToast("订单信息查询失败");

                } else if (getOrderRegularBusByIdCBBean.getRm() != null) {
                    if (orderInfoModel == null) {

                        orderInfoModel = new GetOrderRegularBusByIdCBBean().getRm();

                    }

                    orderInfoModel = getOrderRegularBusByIdCBBean.getRm();
                    String orderTypeStr = "";
                    boolean isShowOrderPayment = false;
//                    待支付
                    switch (orderInfoModel.getStatus()) {

                        // Status 8 shows "awaiting payment" and turns on the payment option, and
                        // status 12 shows "paid". Any other status leaves the label empty and the
                        // payment option hidden.
                        case 8:

                            orderTypeStr = "待付款";

                            isShowOrderPayment = true;

                            break;
//                        已支付
                        case 12:
                            orderTypeStr = "已付款";

                            break;

                    }

                    iRegularBusCarInfoMap.showDriverName(orderInfoModel.getDriverName());

                    // The use time is cut to its first 16 characters, so "yyyy-MM-dd HH:mm:ss"
                    // becomes "yyyy-MM-dd HH:mm"; a shorter string would make substring throw. The
                    // cost is formatted to two decimals, so 12.5 shows as "¥12.50".
                    iRegularBusCarInfoMap.showCallInfo(orderInfoModel.getStartAdd(), orderInfoModel.getEndAdd(), orderInfoModel.getUseTime().substring(0, 16), orderInfoModel.getBusNo(),"上车位置 查看地图标记", orderTypeStr, "¥" + String.format("%.2f", orderInfoModel.getTotalCost()), isShowOrderPayment);
//                   绘制车辆路线
                    queryRoad();

                }

            }

            @Override
            public void onError(int i, String s) {
                iRegularBusCarInfoMap.regularBusToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
            }
        });

        TccApplication.getInstance().Scheduler("Hera", "getOrderRegularBusById", getOrderRegularBusByIdInput);

    }


    /**
     * Requests the route's points for the stored road ID and direction, then draws them as a path
     * in the order received, followed by the pickup and drop-off markers. It needs orderInfoModel
     * to be set, which queryOrderInfo guarantees when it calls this method.
     */
    public void queryRoad() {

        QueryRegularBusRoadInfoInput input = new QueryRegularBusRoadInfoInput();

        input.setRoadId(orderInfoModel.getRoadId());

        // A null or empty city adcode is sent as an empty string.
        if (CommonUtils.isEmptyOrNullString(DriverLocationManger.getInstance().tccCityModel.getAdCode())) {

            input.setAdcode("");

        } else {

            input.setAdcode(DriverLocationManger.getInstance().tccCityModel.getAdCode());

        }
        input.setDirection(orderInfoModel.getDirection() + "");
        input.setCallback(new ModulesCallback<QueryRegularBusRoadInfoCBBean>(QueryRegularBusRoadInfoCBBean.class) {
            @Override
            public void onSuccess(QueryRegularBusRoadInfoCBBean queryRegularBusRoadInfoCBBean) {

                if (queryRegularBusRoadInfoCBBean.getRc() != 0) {

                    iRegularBusCarInfoMap.regularBusToast("路线绘制失败");

                } else {

                    List<LatLng> latLngList = new ArrayList<>();

                    // Each point returned by the server becomes a LatLng, and the list keeps the
                    // server's order.
                    for (QueryRegularBusRoadInfoCBBean.RlBean rlBean : queryRegularBusRoadInfoCBBean.getRl()) {

                        latLngList.add(new LatLng(rlBean.getLatitude(), rlBean.getLongitude()));

                    }

                    iRegularBusCarInfoMap.showRoadPaths(latLngList, orderInfoModel.getDirection());
//                    上车位置 绘制
                    LatLng onaddLatLng = new LatLng(orderInfoModel.getOnAddLat(), orderInfoModel.getOnAddLon());

//                    下车位置
                    LatLng offaddLatLng = new LatLng(orderInfoModel.getOffAddLat(), orderInfoModel.getOffAddLon());

                    // Both markers come from the stored order, not from the route response.
                    iRegularBusCarInfoMap.showGetInPosition(onaddLatLng, offaddLatLng);

                }


            }

            @Override
            public void onError(int i, String s) {

                iRegularBusCarInfoMap.regularBusToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));

            }
        });

        TccApplication.mInstance.Scheduler("Hera", "queryRegularBusRoadInfo", input);


    }


    /**
     * Returns the phone number of the user who created the order, not the driver's. When that
     * number is empty or null, it shows a toast and returns null, so callers must handle null.
     */
    public String getDriverPhone() {

        if (CommonUtils.isEmptyOrNullString(orderInfoModel.getCreateUserPhone())) {

            iRegularBusCarInfoMap.regularBusToast("用户电话获取失败");

            return null;
        } else {

            return orderInfoModel.getCreateUserPhone();

        }

    }

    //    定时请求车辆信息
    public void queryRoadCarList() {

        // Hands polling to the QueryRegualrBusRoadCar singleton with the road, direction, the raw
        // city adcode, the fixed "1", the bus number and the pickup order number. The listener
        // then receives each result. A null rm skips the whole update. An onDistance of -1 shows
        // that the vehicle has passed the pickup point, with no time. A null rl keeps the text
        // that was just shown but skips the vehicle markers.
        QueryRegualrBusRoadCar.getInstance().startQueryRoadCarTimer(orderInfoModel.getRoadId(), orderInfoModel.getDirection() + "", DriverLocationManger.getInstance().tccCityModel.getAdCode(), "1", orderInfoModel.getBusNo(), orderInfoModel.getOnOrderNo() + "", new QueryRegualrBusRoadCar.IQueryCarListener() {
            @Override
            public void querCarListener(QueryRegularBusPositionCBBean queryRegularBusPositionCBBean) {

                if (queryRegularBusPositionCBBean.getRm() == null) return;

                if (queryRegularBusPositionCBBean.getRm().getOnDistance() == -1) {

                    iRegularBusCarInfoMap.showRoadCarInfo("车辆已过上车点", null);

                } else {

                    iRegularBusCarInfoMap.showRoadCarInfo("距上车点约" + CommonUtils.getDiantaces(queryRegularBusPositionCBBean.getRm().getOnDistance()), CommonUtils.getTimes(queryRegularBusPositionCBBean.getRm().getOnTime()));

                }

                if (queryRegularBusPositionCBBean.getRl() == null) return;

//                绘制车辆信息
                iRegularBusCarInfoMap.showRoadCarMarker(queryRegularBusPositionCBBean.getRl());
            }
        });


    }

    /**
     * Cancels the stored order and always shows the server message first. rc 1100224 broadcasts
     * that the passenger boarded and reports boarding. rc 0 and 1100272 both broadcast a user
     * cancel and report cancellation. rc 1100319 broadcasts a user cancel but reloads the order
     * instead of closing it. Any other rc shows the toast only.
     */
    public void cancelUnderwayOrder() {

        CancelOrderRegularBusInput cancelOrderRegularBusInput = new CancelOrderRegularBusInput();

        cancelOrderRegularBusInput.setOrderId(orderInfoModel.getId());

        cancelOrderRegularBusInput.setCallback(new ModulesCallback<CancelOrderRegularBusCBBean>(CancelOrderRegularBusCBBean.class) {
            @Override
            public void onSuccess(CancelOrderRegularBusCBBean cancelOrderRegularBusCBBean) {

                iRegularBusCarInfoMap.regularBusToast(cancelOrderRegularBusCBBean.getRmsg());

                switch (cancelOrderRegularBusCBBean.getRc()) {

//                推送司机上车
                    case 1100224:

                        RegularBusCancelled.getInstance().driverGotOnBus(orderInfoModel.getId());

                        iRegularBusCarInfoMap.gotOnBusSucceeded();

                        break;


//                    乘客取消
                    case 0:

                    case 1100272:

                        RegularBusCancelled.getInstance().userCancelOrder(orderInfoModel.getId());

                        iRegularBusCarInfoMap.cancelOrderSucceeded();

                        break;

//                    乘客取消，请求司机接单 其他订单
                    case 1100319:

                        RegularBusCancelled.getInstance().userCancelOrder(orderInfoModel.getId());

                        queryOrderInfo(orderInfoModel.getId());

                        break;
                }

            }

            @Override
            public void onError(int i, String s) {

                iRegularBusCarInfoMap.regularBusToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));

            }
        });

        TccApplication.getInstance().Scheduler("Hera", "cancelOrderRegularBus", cancelOrderRegularBusInput);
    }

    /**
     * Sends the offline-payment request for the stored order and shows the server message. rc 0,
     * 1100224 and 1100234 all lead to the same broadcast and boarding callback, and rc 1100272
     * leads to cancellation. Other codes show only the toast.
     */
    public void gotOnBusOrder() {

        PayOfflineOrderRegularBusInput payOfflineOrderRegularBusInput = new PayOfflineOrderRegularBusInput();

        payOfflineOrderRegularBusInput.setOrderId(orderInfoModel.getId());

        payOfflineOrderRegularBusInput.setCallback(new ModulesCallback<PayOfflineOrderRegularBusCBBean>(PayOfflineOrderRegularBusCBBean.class) {
            @Override
            public void onSuccess(PayOfflineOrderRegularBusCBBean payOfflineOrderRegularBusCBBean) {

                iRegularBusCarInfoMap.regularBusToast(payOfflineOrderRegularBusCBBean.getRmsg());

                switch (payOfflineOrderRegularBusCBBean.getRc()) {

//                    推送司机上车
                    case 1100224:

                    case 1100234:
                    case 0:

                        RegularBusCancelled.getInstance().driverGotOnBus(orderInfoModel.getId());

                        iRegularBusCarInfoMap.gotOnBusSucceeded();

                        break;

//                    乘客取消
                    case 1100272:

                        RegularBusCancelled.getInstance().userCancelOrder(orderInfoModel.getId());

                        iRegularBusCarInfoMap.cancelOrderSucceeded();
                        break;

                }

            }

            @Override
            public void onError(int i, String s) {
                iRegularBusCarInfoMap.regularBusToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
            }
        });

        TccApplication.getInstance().Scheduler("Hera", "payOfflineOrderRegularBus", payOfflineOrderRegularBusInput);
    }


    /**
     * Reports that the passenger was not picked up and shows the server message. rc 0 asks
     * InternalManger to refresh every regular-bus order, then reports cancellation. rc 1100275
     * reloads this order and also triggers the refresh. rc 1100272 broadcasts a user cancel and
     * reports cancellation, and rc 1100224 broadcasts boarding. Other codes show only the toast.
     */
    public void notReceivePassengers() {

        DriverNoReceivePassengersInput driverNoReceivePassengersInput = new DriverNoReceivePassengersInput();

        driverNoReceivePassengersInput.setOrderId(orderInfoModel.getId());

        driverNoReceivePassengersInput.setCallback(new ModulesCallback<DriverNoReceivePassengersCBBean>(DriverNoReceivePassengersCBBean.class) {
            @Override
            public void onSuccess(DriverNoReceivePassengersCBBean driverNoReceivePassengersCBBean) {

                iRegularBusCarInfoMap.regularBusToast(driverNoReceivePassengersCBBean.getRmsg());

                if (driverNoReceivePassengersCBBean.getRc() == 0) {

                    //                    通知司机刷新信息
                    InternalManger.getInstance().pushRefreshAllRegualrBusOrder();

                    iRegularBusCarInfoMap.cancelOrderSucceeded();

                } else if (driverNoReceivePassengersCBBean.getRc() == 1100275) {

//                    查询出订单最新状态
                    queryOrderInfo(orderInfoModel.getId());

                    InternalManger.getInstance().pushRefreshAllRegualrBusOrder();

                } else if (driverNoReceivePassengersCBBean.getRc() == 1100272) {
//                    推送乘客取消，已经成功

                    RegularBusCancelled.getInstance().userCancelOrder(orderInfoModel.getId());

                    iRegularBusCarInfoMap.cancelOrderSucceeded();

                } else if (driverNoReceivePassengersCBBean.getRc() == 1100224) {

                    RegularBusCancelled.getInstance().driverGotOnBus(orderInfoModel.getId());

                    iRegularBusCarInfoMap.gotOnBusSucceeded();

                }

            }

            @Override
            public void onError(int i, String s) {
                // Every action's error path shows the same timed-out text, whatever error code
                // arrives.
                iRegularBusCarInfoMap.regularBusToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
            }
        });

        TccApplication.getInstance().Scheduler("Hera", "driverNoReceivePassengers", driverNoReceivePassengersInput);

    }


}
