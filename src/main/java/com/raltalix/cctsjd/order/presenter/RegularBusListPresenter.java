/*
 * Drives the regular-bus order list screen. It loads pages of orders and sends the driver's
 * actions (boarding, no passengers received, cancel) to the "Hera" module through
 * TccApplication.Scheduler, then hands the results back to the IRegularBusList view. Each request
 * builds an input bean, attaches a ModulesCallback and dispatches it; that callback later pushes a
 * list, a toast or a count refresh to the view. Construction loads page 1 and subscribes to pushes
 * from RegularBusCancelled and InternalManger, which either reload page 1 or post a status update
 * whose reply replaces the shown list. The anonymous InternalManger listener holds a reference to
 * this presenter until removeInternalListener is called.
 */
package com.raltalix.cctsjd.order.presenter;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.internal.interfaces.AbInternal;
import com.raltalix.cctsjd.app.internal.manger.InternalManger;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.getui.manger.RegularBusCancelled;
import com.raltalix.cctsjd.order.interfaces.IRegularBusList;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.CancelOrderRegularBusCBBean;
import raltalix.beans.callbackbeans.hera.PayOfflineOrderRegularBusCBBean;
import raltalix.beans.callbackbeans.hera.QueryPageOrderRegularBusCBBean;
import raltalix.beans.callbackbeans.hera.UpdataRegularBusOrderCBBean;
import raltalix.beans.callbackbeans.hera.regularbus.DriverNoReceivePassengersCBBean;
import raltalix.beans.inputbeans.hera.CancelOrderRegularBusInput;
import raltalix.beans.inputbeans.hera.PayOfflineOrderRegularBusInput;
import raltalix.beans.inputbeans.hera.QueryPageOrderRegularBusInput;
import raltalix.beans.inputbeans.hera.UpdataRegularBusOrderInput;
import raltalix.beans.inputbeans.hera.regularbus.DriverNoReceivePassengersInput;

import java.util.ArrayList;

/**
 * Description:定制车订单列表
 */

public class RegularBusListPresenter {

    /**
     * View that receives every result; it is set once in the constructor and used from all
     * callbacks.
     */
    private IRegularBusList iRegularBusList;

    /**
     * The InternalManger listener registered in regularBusOrderStatus, kept so
     * removeInternalListener can pass the same instance back; it is null until the constructor has
     * run that method.
     */
    private AbInternal abInternal;

    public RegularBusListPresenter(IRegularBusList iRegularBusList) {
        this.iRegularBusList = iRegularBusList;
        // Page 1 is requested and both push subscriptions are made during construction, so results
        // can reach the view as soon as it creates this presenter.
        queryRegularBusOrder("1");
        regularBusOrderStatus();
    }

    /**
     * Called when the screen goes away: InternalManger's pushes no longer reach this presenter.
     */
    public void removeInternalListener() {
        InternalManger.getInstance().removeInternalListener(abInternal);
    }

    /**
     * 定制车的接受派送订单后所进行的一系列的操作，完成，未出发，已取消，等
     */
    private void regularBusOrderStatus() {
        // Each push maps to one action: a driver-side cancel posts status 4, a user cancel posts
        // status 5 and boarding posts status 10 through updataOrderStatus. A list refresh reloads
        // page 1, and onRegularBusCancelledISee is ignored.
        RegularBusCancelled.getInstance().setRegularBusOrderRefresh(new RegularBusCancelled.IRegualrBusOrderRefresh() {
            @Override
            public void onRegularBusCancelled(String orderId) {
                updataOrderStatus(orderId, 4);
            }

            @Override
            public void onRegularBusCancelledISee() {
            }

            @Override
            public void onUserCancelOrder(String orderId) {
                updataOrderStatus(orderId, 5);
            }

            @Override
            public void onDriverGotOnBus(String orderId) {
                updataOrderStatus(orderId, 10);
            }

            @Override
            public void onRegularBusRefreshList() {
                queryRegularBusOrder("1");
            }
        });

        // The listener is stored in abInternal in the same expression that registers it, so
        // removeInternalListener later removes exactly this object.
        InternalManger.getInstance().setInternalListener(abInternal = new AbInternal() {
            @Override
            public void onRefreshAllRegualrBusOrder() {
                super.onRefreshAllRegualrBusOrder();
                // The view's order count is refreshed first, then page 1 is reloaded.
                iRegularBusList.onRegularBusNumber();
                queryRegularBusOrder("1");
            }
        });
    }

    /**
     * 更新定制车的订单的状态
     */
    private void updataOrderStatus(final String orderId, int orderStatus) {
        // Sends the new status for one order. On success the reply's list replaces what the view
        // shows; a failure is dropped without a toast, so the list stays as it was.
        UpdataRegularBusOrderInput iUpdataRegularBusOrderInput = new UpdataRegularBusOrderInput();
        iUpdataRegularBusOrderInput.setOrderId(orderId);
        iUpdataRegularBusOrderInput.setStatus(orderStatus);
        iUpdataRegularBusOrderInput.setCallback(new ModulesCallback<UpdataRegularBusOrderCBBean>(UpdataRegularBusOrderCBBean.class) {

            @Override
            public void onSuccess(UpdataRegularBusOrderCBBean iUpdataRegularBusOrderCBBean) {
                iRegularBusList.regularBusShow((ArrayList) iUpdataRegularBusOrderCBBean.getList());
            }

            @Override
            public void onError(int errCode, String errMsg) {

            }

        });
        TccApplication.getInstance().Scheduler("Hera", "updataRegularBusOrder", iUpdataRegularBusOrderInput);
    }

    /**
     * 查询定制车的当前所接受的订单
     */
    public void queryRegularBusOrder(String pageNumber) {
        QueryPageOrderRegularBusInput iQueryPageOrderRegularBusInput = new QueryPageOrderRegularBusInput();
        // Page size is fixed at ten and sent as a string, like the page number; every caller in
        // this class passes "1" to reload from the start.
        iQueryPageOrderRegularBusInput.setPageSize("10");
        iQueryPageOrderRegularBusInput.setPageNumber(pageNumber);
        iQueryPageOrderRegularBusInput.setCallback(new ModulesCallback<QueryPageOrderRegularBusCBBean>(QueryPageOrderRegularBusCBBean.class) {

            @Override
            public void onSuccess(QueryPageOrderRegularBusCBBean iQueryPageOrderRegularBusCBBean) {
                // A reply whose page number is 0 is treated like a failed request (error state
                // plus timeout toast), but its list is still handed to the view right after.
                if (iQueryPageOrderRegularBusCBBean.getPage().getPageNumber() == 0) {
                    iRegularBusList.onErrorRegularBusRequest();
                    iRegularBusList.orderListToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
                }
                iRegularBusList.regularBusShow((ArrayList) iQueryPageOrderRegularBusCBBean.getPage().getList());
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // On a network or module failure the view is put into its error state and shown
                // the timeout string.
                iRegularBusList.onErrorRegularBusRequest();
                iRegularBusList.orderListToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "queryPageOrderRegularBus", iQueryPageOrderRegularBusInput);
    }

    /**
     * 上车的定制车的网约车的订单
     */
    public void gotOnBusOrder(String orderId) {
        // Reports that a passenger boarded. The server message is toasted on every reply, and only
        // rc 0 or 1100234 refreshes the count and reloads page 1, so any other rc leaves the list
        // untouched.
        PayOfflineOrderRegularBusInput iPayOfflineOrderRegularBusInput = new PayOfflineOrderRegularBusInput();
        iPayOfflineOrderRegularBusInput.setOrderId(orderId);
        iPayOfflineOrderRegularBusInput.setCallback(new ModulesCallback<PayOfflineOrderRegularBusCBBean>(PayOfflineOrderRegularBusCBBean.class) {

            @Override
            public void onSuccess(PayOfflineOrderRegularBusCBBean iPayOfflineOrderRegularBusCBBean) {
                iRegularBusList.orderListToast(iPayOfflineOrderRegularBusCBBean.getRmsg());
                switch (iPayOfflineOrderRegularBusCBBean.getRc()) {
                    case 0:
                    case 1100234:
                        iRegularBusList.onRegularBusNumber();
                        queryRegularBusOrder("1");
                        break;
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                iRegularBusList.orderListToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "payOfflineOrderRegularBus", iPayOfflineOrderRegularBusInput);
    }

    public void onNoPassengersReceived(String orderId) {
        // Reports that no passengers were received for an order; rmsg is toasted on every reply
        // and only rc 0 reloads page 1.
        DriverNoReceivePassengersInput iDriverNoReceivePassengersInput = new DriverNoReceivePassengersInput();
        iDriverNoReceivePassengersInput.setOrderId(orderId);
        iDriverNoReceivePassengersInput.setCallback(new ModulesCallback<DriverNoReceivePassengersCBBean>(DriverNoReceivePassengersCBBean.class) {

            @Override
            public void onSuccess(DriverNoReceivePassengersCBBean iDriverNoReceivePassengersCBBean) {
                iRegularBusList.orderListToast(iDriverNoReceivePassengersCBBean.getRmsg());
                if (iDriverNoReceivePassengersCBBean.getRc() == 0)
                    queryRegularBusOrder("1");

            }

            @Override
            public void onError(int errCode, String errMsg) {
                iRegularBusList.orderListToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
            }
        });

        TccApplication.getInstance().Scheduler("Hera", "driverNoReceivePassengers", iDriverNoReceivePassengersInput);
    }

    /**
     * 从列表取消订单
     */

    public void cancelUnderwayOrder(final String orderId) {
        // Cancels an order from the list and then posts a follow-up status. rc 0 posts 5, the same
        // value a user-cancel push uses, and rc 1100272 posts 4, the same as a cancelled push; any
        // other rc only shows rmsg.
        CancelOrderRegularBusInput iCancelOrderRegularBusInput = new CancelOrderRegularBusInput();
        iCancelOrderRegularBusInput.setOrderId(orderId);
        iCancelOrderRegularBusInput.setCallback(new ModulesCallback<CancelOrderRegularBusCBBean>(CancelOrderRegularBusCBBean.class) {

            @Override
            public void onSuccess(CancelOrderRegularBusCBBean iCancelOrderRegularBusCBBean) {
                iRegularBusList.orderListToast(iCancelOrderRegularBusCBBean.getRmsg());
                switch (iCancelOrderRegularBusCBBean.getRc()) {
                    case 0:
                        updataOrderStatus(orderId, 5);
                        break;
                    case 1100272:
                        updataOrderStatus(orderId, 4);
                        break;
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                iRegularBusList.orderListToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "cancelOrderRegularBus", iCancelOrderRegularBusInput);

    }

}
