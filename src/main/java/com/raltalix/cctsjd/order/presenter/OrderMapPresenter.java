/*
 * Drives a taxi driver's order map screen. It draws the start and end markers and the driving
 * route, tracks where the driver and the passenger are, and turns button presses into server
 * requests whose replies update the view through IOrderMap. The constructor shows a loading dialog
 * and registers this order with TaxiCancelled. showStatus must run before any method that uses
 * markerAndPaths, because it creates that helper. Route results and passenger GPS arrive through
 * the two listener interfaces, and each server request posts an input bean with a ModulesCallback
 * to TccApplication's Scheduler under the "Hera" module.
 */
package com.raltalix.cctsjd.order.presenter;

import android.content.Context;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.custonview.DialogOfflinePay;
import com.raltalix.cctsjd.custonview.LoadingDialog;
import com.raltalix.cctsjd.custonview.OrderCommonDialog;
import com.raltalix.cctsjd.getui.manger.TaxiCancelled;
import com.raltalix.cctsjd.location.manger.DriverLocationManger;
import com.raltalix.cctsjd.location.manger.MarkerAndPaths;
import com.raltalix.cctsjd.location.manger.QueryUserGps;
import com.raltalix.cctsjd.location.manger.RouteSearchManager;
import com.raltalix.cctsjd.location.utils.DistanceUtil;
import com.raltalix.cctsjd.location.utils.GpsUtils;
import com.raltalix.cctsjd.order.common.OrderEnum;
import com.raltalix.cctsjd.order.interfaces.IOrderMap;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.CancleTaxiOrderCBBean;
import raltalix.beans.callbackbeans.hera.DriverReceiveTaxiUserCBBean;
import raltalix.beans.callbackbeans.hera.TaxiDriverArriveDestinationCBBean;
import raltalix.beans.callbackbeans.hera.TaxiDriverSelectPayMethodCBBean;
import raltalix.beans.callbackbeans.hera.UserQueryOrderListCBBean;
import raltalix.beans.callbackbeans.hera.taxi.SendTaxiOrderPayCBBean;
import raltalix.beans.callbackbeans.minos.QueryUserGpsCBBean;
import raltalix.beans.inputbeans.hera.CancleTaxiOrderInput;
import raltalix.beans.inputbeans.hera.DriverReceiveTaxiUserInput;
import raltalix.beans.inputbeans.hera.TaxiDriverArriveDestinationInput;
import raltalix.beans.inputbeans.hera.TaxiDriverSelectPayMethodInput;
import raltalix.beans.inputbeans.hera.taxi.SendTaxiOrderPayInput;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both listeners so it can pass itself to RouteSearchManager and QueryUserGps, whose
 * results come back in routeSearchSucceed and userGpsListener.
 */
public class OrderMapPresenter implements QueryUserGps.queryGpsListener, RouteSearchManager.RouteSearchListener {

    /**
     * The order whose id, coordinates and costs feed every request and label. Its coordinates are
     * strings read with Double.parseDouble, so a non-numeric value throws NumberFormatException
     * inside showStatus.
     */
    public UserQueryOrderListCBBean orderModel;
    private Context context;
    private IOrderMap iOrderMap;
    /**
     * Stays null until showStatus runs, yet renderMarker, setAmapLoaction, routeSearchSucceed and
     * userGpsListener all dereference it.
     */
    private MarkerAndPaths markerAndPaths;
    /**
     * Distance of the first route path as returned by DrivePath.getDistance; only
     * routeSearchSucceed reads it.
     */
    private float distance;
    /**
     * One dialog is shared by every request. Each reply or error path closes it before updating
     * the view.
     */
    private LoadingDialog loadingDialog;

    /**
     * The loader shown here stays up until routeSearchSucceed dismisses it, so showStatus has to
     * follow construction.
     */
    public OrderMapPresenter(Context context, IOrderMap iOrderMap, UserQueryOrderListCBBean orderModel) {
        this.context = context;
        this.iOrderMap = iOrderMap;
        this.orderModel = orderModel;
        loadingDialog = new LoadingDialog(context);
        loadingDialog.showLoading(context.getResources().getString(R.string.in_the_load));
        openOrderListener();
    }

    /**
     * Creates the marker helper, then starts the route search and passenger GPS polling. Only
     * LIST_ORDER picks buttons by order status, and statuses other than 24, 25 and 41 leave the
     * buttons as they are. For example, status 25 shows the offline and online payment buttons and
     * hides cancel. Status 41 labels the red button with the text literal followed by the total
     * cost to two decimals, so 12.5 becomes "12.50".
     */
    public void showStatus(OrderEnum.mapType type) {
        markerAndPaths = new MarkerAndPaths(context, iOrderMap.getAmap());
        countDistance();
        markerAndPaths.driverMarkerDirection(Double.parseDouble(orderModel.getStartAddLon()), Double.parseDouble(orderModel.getEndAddLon()));
        QueryUserGps.getInstance().queryUserGpsTimer(orderModel.getCreateUserId(), this);
        switch (type) {
            case LIST_ORDER:
                switch (orderModel.getStatus()) {
                    case 23:
                        QueryUserGps.getInstance().queryUserGpsTimer(orderModel.getCreateUserId(), this);
                        break;
                    case 24:
                        iOrderMap.showButton(context.getResources().getString(R.string.enter_navigation), context.getResources().getString(R.string.arrive_end), false);
                        iOrderMap.noneCancel();
                        break;
                    case 25:
                        iOrderMap.showButton(context.getResources().getString(R.string.offline_payment), context.getResources().getString(R.string.online_payment), false);
                        iOrderMap.noneCancel();
                        break;
                    case 41:
                        iOrderMap.showButton(context.getResources().getString(R.string.offline_payment), "\u5df2\u53d1\u8d77\u6536\u6b3e\uff1a" + String.format("%.2f", orderModel.getTotalCost()), false);
                        break;
                }
                break;
        }
        // Without a city model the method returns here, after the buttons are set but before the
        // camera moves.
        if (DriverLocationManger.getInstance().tccCityModel == null) {
            return;
        }
        // A zero latitude or longitude counts as no position. Otherwise the camera zooms to level
        // 16 on that point and the driver marker is placed there.
        if (DriverLocationManger.getInstance().tccCityModel.getLatitude() != 0 && DriverLocationManger.getInstance().tccCityModel.getLongitude() != 0) {
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(DriverLocationManger.getInstance().tccCityModel.getLatitude(), DriverLocationManger.getInstance().tccCityModel.getLongitude()), 16.0f);
            iOrderMap.getAmap().animateCamera(cu);
            LatLng latLng = new LatLng(DriverLocationManger.getInstance().tccCityModel.getLatitude(), DriverLocationManger.getInstance().tccCityModel.getLongitude());
            markerAndPaths.driverMarker(latLng);
        }
    }

    /**
     * Parses the order's start and end as (latitude, longitude), places the two address markers,
     * then initialises RouteSearchManager before asking it for a route. The result arrives later
     * in routeSearchSucceed.
     */
    private void countDistance() {
        LatLonPoint startPoint = new LatLonPoint(Double.parseDouble(orderModel.getStartAddLat()), Double.parseDouble(orderModel.getStartAddLon()));
        LatLonPoint endPoint = new LatLonPoint(Double.parseDouble(orderModel.getEndAddLat()), Double.parseDouble(orderModel.getEndAddLon()));
        markerAndPaths.startAddreMarker(GpsUtils.pointToLatLng(startPoint));
        markerAndPaths.endAddreMarker(GpsUtils.pointToLatLng(endPoint));
        RouteSearchManager.getInstance().init();
        RouteSearchManager.getInstance().startRouteSearch(startPoint, endPoint, this);
    }

    /**
     * 路线规划监听
     *
     * @param driveRouteResult
     */
    @Override
    public void routeSearchSucceed(DriveRouteResult driveRouteResult) {
        // Only the first path is used. Its distance becomes display text through DistanceUtil, the
        // tip is shown to two decimals followed by the yuan string, and the use time is shown as
        // plain text.
        distance = driveRouteResult.getPaths().get(0).getDistance();
        String exactDistance = DistanceUtil.getDistanceExact(distance);
        iOrderMap.showTipAndDistance(String.format("%.2f", orderModel.getThankCost()) + context.getResources().getString(R.string.yuan), exactDistance, orderModel.getUseTime() + "");
        // Chains every step's polyline points in step order into one list, so the drawn line runs
        // through the steps end to end. Steps of 3 and 4 points give 7 LatLngs.
        List<LatLng> latLngList = new ArrayList<>();
        List<DriveStep> driveSteps = driveRouteResult.getPaths().get(0).getSteps();
        for (int i = 0; i < driveSteps.size(); i++) {
            List<LatLonPoint> latLonPoints = driveSteps.get(i).getPolyline();
            for (int j = 0; j < latLonPoints.size(); j++) {
                latLngList.add(GpsUtils.pointToLatLng(latLonPoints.get(j)));
            }
        }
        markerAndPaths.drawBusLine(latLngList);
        // This is where the loader opened by the constructor is closed.
        loadingDialog.dismiss();
    }

    /**
     * Forwards marker rendering to the helper that created the markers.
     */
    public void renderMarker(Marker marker, View view) {
        markerAndPaths.render(marker, view);
    }

    /**
     * 绿色按钮的点击事件
     *
     * @param greenButtonType
     */
    public void greenButType(String greenButtonType) {
        if (context.getResources().getString(R.string.making_a_call).equals(greenButtonType)) { //拨打电话
            iOrderMap.dial(orderModel.getUseUserPhone());
        } else if (context.getResources().getString(R.string.enter_navigation).equals(greenButtonType)) { //进入导航
            iOrderMap.showToast(context.getResources().getString(R.string.did_not_open));
        } else if (context.getResources().getString(R.string.offline_payment).equals(greenButtonType)) { //线下支付
            // An outside tap can't close the dialog. Only its confirm and decline callbacks
            // dismiss it.
            DialogOfflinePay dialogOfflinePay = new DialogOfflinePay(context);
            dialogOfflinePay.setCanceledOnTouchOutside(false);
            dialogOfflinePay.show();
            dialogOfflinePay.onfflinePayListener(new DialogOfflinePay.OfflinePayListener() {
                @Override
                public void offlinePayTrue() {
                    // Confirming shows the loader before sending the offline-payment request, and
                    // the dialog closes without waiting for the reply.
                    loadingDialog.showLoading(context.getResources().getString(R.string.in_the_submission));
                    requestOfflinePay();
                    dialogOfflinePay.dialogDissmess();
                }

                @Override
                public void offlinePayFalse() {
                    dialogOfflinePay.dialogDissmess();
                }
            });

        }
    }

    /**
     * Checks the label against the receive-passenger, arrive-at-end and online-payment strings in
     * that order. Last, it tests for the prefix that showStatus (status 41) and onLinePaymentMoney
     * put before the amount. contains is used there because the label ends with a formatted
     * amount.
     */
    public void redButType(String redButtonType) {
        if (context.getResources().getString(R.string.receive_passenger).equals(redButtonType)) { //接到乘客
            loadingDialog.showLoading(context.getResources().getString(R.string.in_the_submission));
            DriverReceiveTaxiUserInput driverReceiveTaxiUserInput = new DriverReceiveTaxiUserInput();
            driverReceiveTaxiUserInput.setOrderId(orderModel.getOrderId());
            driverReceiveTaxiUserInput.setCallBack(new ModulesCallback<DriverReceiveTaxiUserCBBean>(DriverReceiveTaxiUserCBBean.class) {
                @Override
                public void onError(int i, String s) {
                    loadingDialog.dismiss();
                    iOrderMap.showToast(TccApplication.getInstance().getString(R.string.timed_out));
                }

                @Override
                public void onSuccess(DriverReceiveTaxiUserCBBean retValue) {
                    // An rc of 0 is success. TaxiCancelled is told the passenger was picked up,
                    // the buttons switch to the same layout as status 24 in showStatus, cancel is
                    // hidden, and the passenger marker and GPS polling both stop. Any other rc
                    // shows the server's message and leaves the screen unchanged.
                    if (retValue.getRc() == 0) {
                        TaxiCancelled.getInstance().driverAccpetUser(orderModel.getOrderId());
                        loadingDialog.dismiss();
                        iOrderMap.showButton(context.getResources().getString(R.string.enter_navigation), context.getResources().getString(R.string.arrive_end), false);
                        iOrderMap.noneCancel();
                        markerAndPaths.clearUserMarker();
                        QueryUserGps.getInstance().stopUserGpsTimer();
                    } else {
                        loadingDialog.dismiss();
                        iOrderMap.showToast(retValue.getRmsg());
                    }
                }
            });
            // The callback is attached before the input is scheduled, so the reply always has a
            // handler.
            TccApplication.getInstance().Scheduler("Hera", "driverReceiveTaxiUser", driverReceiveTaxiUserInput);
        } else if (context.getResources().getString(R.string.arrive_end).equals(redButtonType)) { //到达终点
            loadingDialog.showLoading(context.getResources().getString(R.string.in_the_submission));
            TaxiDriverArriveDestinationInput taxiDriverArriveDestinationInput = new TaxiDriverArriveDestinationInput();
            taxiDriverArriveDestinationInput.setOrderId(orderModel.getOrderId());
            taxiDriverArriveDestinationInput.setCallBack(new ModulesCallback<TaxiDriverArriveDestinationCBBean>(TaxiDriverArriveDestinationCBBean.class) {
                @Override
                public void onError(int i, String s) {
                    loadingDialog.dismiss();
                    iOrderMap.showToast(TccApplication.getInstance().getString(R.string.timed_out));
                }

                @Override
                public void onSuccess(TaxiDriverArriveDestinationCBBean retValue) {
                    // On rc 0, TaxiCancelled is notified and the buttons switch to the payment
                    // layout used for status 25.
                    if (retValue.getRc() == 0) {
                        TaxiCancelled.getInstance().driverBringUpOrder(orderModel.getOrderId());
                        loadingDialog.dismiss();
                        iOrderMap.showButton(context.getResources().getString(R.string.offline_payment), context.getResources().getString(R.string.online_payment), false);
                    } else {
                        loadingDialog.dismiss();
                        iOrderMap.showToast(retValue.getRmsg());
                    }
                }
            });
            TccApplication.getInstance().Scheduler("Hera", "taxiDriverArriveDestination", taxiDriverArriveDestinationInput);
        } else if (context.getResources().getString(R.string.online_payment).equals(redButtonType)) { //在线付款
            // No request is sent here. The view takes over the online payment flow.
            iOrderMap.intentOnlinePay();
        } else if (redButtonType.contains("\u5df2\u53d1\u8d77\u6536\u6b3e")) {
            // A collection request is already pending, so the press only shows the literal toast
            // and sends nothing.
            iOrderMap.showToast("\u4e0d\u80fd\u518d\u6b21\u53d1\u8d77\u7ebf\u4e0a\u4ed8\u6b3e");
        }
    }

    /**
     * Skips a fix whose latitude or longitude fails GpsUtils.latlngIsNotNull. Otherwise it moves
     * the driver marker, which requires showStatus to have run.
     */
    public void setAmapLoaction(AMapLocation aMapLocation) {
        if (!GpsUtils.latlngIsNotNull(aMapLocation.getLatitude()) || !GpsUtils.latlngIsNotNull(aMapLocation.getLongitude())) {
            return;
        }
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        markerAndPaths.driverMarker(latLng);
    }

    /**
     * 乘客下车，司机确认收款
     */
    private void requestOfflinePay() {
        // Sends the fixed pay type "1" and cost "0" for this order.
        TaxiDriverSelectPayMethodInput taxiDriverSelectPayMethodInput = new TaxiDriverSelectPayMethodInput();
        taxiDriverSelectPayMethodInput.setOrderId(orderModel.getOrderId());
        taxiDriverSelectPayMethodInput.setPayType("1");
        taxiDriverSelectPayMethodInput.setCost("0");
        taxiDriverSelectPayMethodInput.setCallBack(new ModulesCallback<TaxiDriverSelectPayMethodCBBean>(TaxiDriverSelectPayMethodCBBean.class) {
            @Override
            public void onError(int i, String s) {
                loadingDialog.dismiss();
                iOrderMap.showToast(TccApplication.getInstance().getString(R.string.timed_out));
            }

            @Override
            public void onSuccess(TaxiDriverSelectPayMethodCBBean retValue) {
                // rc 0 notifies TaxiCancelled and closes the screen. rc 1100432 also closes the
                // screen but only shows the literal toast, without that notification. Any other rc
                // shows the server message and keeps the screen open.
                if (retValue.getRc() == 0) {
                    TaxiCancelled.getInstance().driverOfflinePayment(orderModel.getOrderId());
                    loadingDialog.dismiss();
                    iOrderMap.closeActivity();
                } else if (retValue.getRc() == 1100432) {
                    loadingDialog.dismiss();
                    iOrderMap.showToast("\u4e58\u5ba2\u5df2\u7ebf\u4e0a\u4ed8\u6b3e");
                    iOrderMap.closeActivity();
                } else {
                    loadingDialog.dismiss();
                    iOrderMap.showToast(retValue.getRmsg());
                }
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "taxiDriverSelectPayMethod", taxiDriverSelectPayMethodInput);
    }

    /**
     * 取消行程
     */
    public void cancelOrder() {
        // The dialog can be closed with back (cancelable) but not by tapping outside it.
        OrderCommonDialog orderCommonDialog = new OrderCommonDialog(context);
        orderCommonDialog.show();
        orderCommonDialog.setDialogContent(context.getResources().getString(R.string.cancel_message));
        orderCommonDialog.setCancelable(true);
        orderCommonDialog.setCanceledOnTouchOutside(false);
        orderCommonDialog.setOrderListener(new OrderCommonDialog.CancelOrderListener() {

            @Override
            public void cancelTrue() {
                loadingDialog.showLoading(context.getResources().getString(R.string.in_the_submission));
                CancleTaxiOrderInput cancleTaxiOrderInput = new CancleTaxiOrderInput();
                cancleTaxiOrderInput.setOrderId(orderModel.getOrderId());
                // The cancel request always sends type "3".
                cancleTaxiOrderInput.setType("3");
                cancleTaxiOrderInput.setCallBack(new ModulesCallback<CancleTaxiOrderCBBean>(CancleTaxiOrderCBBean.class) {
                    @Override
                    public void onError(int i, String s) {
                        loadingDialog.dismiss();
                        iOrderMap.showToast(TccApplication.getInstance().getString(R.string.timed_out));
                    }

                    @Override
                    public void onSuccess(CancleTaxiOrderCBBean retValue) {
                        if (retValue.getRc() == 0) {
                            TaxiCancelled.getInstance().driverCancelOrder(orderModel.getOrderId());
                            loadingDialog.dismiss();
                            iOrderMap.closeActivity();
                        } else {
                            loadingDialog.dismiss();
                            iOrderMap.showToast(retValue.getRmsg());
                        }
                    }
                });
                TccApplication.getInstance().Scheduler("Hera", "cancleTaxiOrder", cancleTaxiOrderInput);
                // The dialog closes right after the request is posted. The loader covers the wait
                // for the reply.
                orderCommonDialog.dismissDialogs();
            }

            @Override
            public void cancelFalse() {
                orderCommonDialog.dismissDialogs();
            }
        });
    }

    /**
     * Called by the QueryUserGps polling that showStatus starts and that a successful passenger
     * pickup stops.
     */
    @Override
    public void userGpsListener(QueryUserGpsCBBean userGpsCBBean) {

        // A null reply, a null position object or a coordinate that fails latlngIsNotNull is
        // ignored, so the passenger marker keeps its last position.
        if (userGpsCBBean == null || userGpsCBBean.getRm() == null) {
            return;
        }
        if (!GpsUtils.latlngIsNotNull(userGpsCBBean.getRm().getLatitude()) || !GpsUtils.latlngIsNotNull(userGpsCBBean.getRm().getLongitude())) {
            return;
        }
        LatLng latLng = new LatLng(userGpsCBBean.getRm().getLatitude(), userGpsCBBean.getRm().getLongitude());
        markerAndPaths.userMarker(latLng);
    }

    /**
     * Records this order id as the open one in TaxiCancelled and installs a refresh listener. Only
     * two callbacks act: a matching cancellation closes the screen, and an order refresh relabels
     * the payment button. The others are left empty.
     */
    private void openOrderListener() {
        TaxiCancelled.getInstance().setOpenTaxiOrderId(orderModel.getOrderId());
        TaxiCancelled.getInstance().setTaxiOrderRefresh(new TaxiCancelled.ITaxiOrderRefresh() {
            @Override
            public void onRefreshAll() {

            }

            @Override
            public void onTaxiCancelledISee(String orderid) {
                // Pushes for other orders are ignored, so only this order's cancellation closes
                // the screen.
                if (orderid.equals(orderModel.getOrderId())) {
                    iOrderMap.closeActivity();
                }
            }

            @Override
            public void onTaxiCancelled(String orderId) {

            }

            @Override
            public void onTaxiDriverCancel(String orderId) {

            }

            @Override
            public void onDriverAccpetUser(String orderId) {

            }

            @Override
            public void onDriverBringUpOrder(String orderId) {

            }

            @Override
            public void onDriverOfflinePayment(String orderId) {

            }

            @Override
            public void onRefreshOrder(String orderId, double totalCost) {
                // The amount is formatted to two decimals after the literal prefix, so 30.0 shows
                // as "30.00". Unlike the cancellation callback, this one does not check the order
                // id.
                iOrderMap.showButton(context.getResources().getString(R.string.offline_payment), "\u5df2\u6536\u6b3e\uff1a" + String.format("%.2f", totalCost), false);
            }
        });
    }

    /**
     * 订单号相同时关闭页面
     */
    public void orderCompare(String orderId) {
        // orderId must be non-null because equals is called on it. A different id leaves the
        // screen open.
        if (orderId.equals(orderModel.getOrderId())) {
            iOrderMap.closeActivity();
        }
    }

    /**
     * 司机在线金额收款
     *
     * @param money
     */
    public void onLinePaymentMoney(final float money) {
        // money is formatted to two decimals both for the request and for the label, so 25.5f is
        // sent as "25.50".
        loadingDialog.showLoading(context.getResources().getString(R.string.in_the_submission));
        String totalCost = String.format("%.2f", money);
        SendTaxiOrderPayInput sendTaxiOrderPayInput = new SendTaxiOrderPayInput();
        sendTaxiOrderPayInput.setOrderId(orderModel.getOrderId());
        sendTaxiOrderPayInput.setTotalCost(totalCost);
        sendTaxiOrderPayInput.setCallback(new ModulesCallback<SendTaxiOrderPayCBBean>(SendTaxiOrderPayCBBean.class) {
            @Override
            public void onError(int i, String s) {
                // The dialog is dismissed only while it is showing.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                iOrderMap.showToast(TccApplication.getInstance().getString(R.string.timed_out));
            }

            @Override
            public void onSuccess(SendTaxiOrderPayCBBean retValue) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (retValue.getRc() != 0) {
                    iOrderMap.showToast(retValue.getRmsg());
                } else {
                    // On rc 0, the red label gets the pending-collection prefix plus the amount.
                    // redButType recognises that prefix and answers a second press with a toast
                    // instead of a new request.
                    iOrderMap.showButton(context.getResources().getString(R.string.offline_payment), "\u5df2\u53d1\u8d77\u6536\u6b3e\uff1a" + String.format("%.2f", money), false);
                }
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "sendTaxiOrderPay", sendTaxiOrderPayInput);
    }
}
