/*
 * Fetches a driver's regular-bus and charter orders, ten per page, for an IOrderList view, and
 * keeps the regular-bus list in step with push events. Each call fills an input bean, attaches a
 * ModulesCallback for its reply type and hands it to TccApplication's Scheduler under the "Hera"
 * module. The constructor registers with the RegularBusCancelled singleton; cancellation,
 * user-cancel and boarding events become updataRegularBusOrder calls whose reply list replaces the
 * view's regular-bus list. List queries run only when the view calls them.
 */
package com.raltalix.cctsjd.order.presenter;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.getui.manger.RegularBusCancelled;
import com.raltalix.cctsjd.order.interfaces.IOrderList;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.DriverQueryCharterOrderCBBean;
import raltalix.beans.callbackbeans.hera.QueryPageOrderRegularBusCBBean;
import raltalix.beans.callbackbeans.hera.UpdataRegularBusOrderCBBean;
import raltalix.beans.inputbeans.hera.DriverQueryCharterOrderInput;
import raltalix.beans.inputbeans.hera.QueryPageOrderRegularBusInput;
import raltalix.beans.inputbeans.hera.UpdataRegularBusOrderInput;

import java.util.ArrayList;

public class OrderListPrensenter {
    private IOrderList iOrderList;

    public OrderListPrensenter(IOrderList iOrderList) {
        this.iOrderList = iOrderList;
        // Unlike CharteredBusPresenter, no list is loaded here; the view must call
        // queryRegularBusOrder or queryCharterBusOrder itself.
        regularBusCancelled();
    }

    private void regularBusCancelled() {
        // Maps each push event to a status code sent to the server: 4 for a cancelled order, 5 for
        // a user cancel, 10 for the driver boarding event; the two remaining events do nothing.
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
            public void onDriverGotOnBus(String orderid) {
                updataOrderStatus(orderid, 10);
            }

            @Override
            public void onRegularBusRefreshList() {

            }
        });
    }

    /**
     * Sends the new status for orderId and shows the returned list; on error nothing is shown, so
     * the view keeps its previous list.
     */
    private void updataOrderStatus(String orderId, int status) {
        UpdataRegularBusOrderInput updataRegularBusOrderInput = new UpdataRegularBusOrderInput();
        updataRegularBusOrderInput.setOrderId(orderId);
        updataRegularBusOrderInput.setStatus(status);
        updataRegularBusOrderInput.setCallback(new ModulesCallback<UpdataRegularBusOrderCBBean>(UpdataRegularBusOrderCBBean.class) {
            @Override
            public void onSuccess(UpdataRegularBusOrderCBBean updataRegularBusOrderCBBean) {
                // The reply's list is cast raw to ArrayList and must be one at runtime.
                iOrderList.regularBusShow((ArrayList) updataRegularBusOrderCBBean.getList());
            }

            @Override
            public void onError(int i, String s) {

            }
        });
        TccApplication.getInstance().Scheduler("Hera", "updataRegularBusOrder", updataRegularBusOrderInput);
    }

    /**
     * 分页查询乘客班车订单列表
     *
     * @param pageNumber
     */
    public void queryRegularBusOrder(String pageNumber) {
        QueryPageOrderRegularBusInput queryPageOrderRegularBusInput = new QueryPageOrderRegularBusInput();
        // Fixed page size "10"; pageNumber is passed as given, e.g. "1" for the first page.
        queryPageOrderRegularBusInput.setPageSize("10");
        queryPageOrderRegularBusInput.setPageNumber(pageNumber);
        queryPageOrderRegularBusInput.setCallback(new ModulesCallback<QueryPageOrderRegularBusCBBean>(QueryPageOrderRegularBusCBBean.class) {
            @Override
            public void onSuccess(QueryPageOrderRegularBusCBBean queryPageOrderRegularBusCBBean) {
                // Page number 0 in the reply is handled as a failure, yet regularBusShow below
                // still runs with that reply's list.
                if (queryPageOrderRegularBusCBBean.getPage().getPageNumber() == 0) {
                    iOrderList.onErrorRegularBusRequest();
                    iOrderList.orderListToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
                }
                iOrderList.regularBusShow((ArrayList) queryPageOrderRegularBusCBBean.getPage().getList());
            }

            @Override
            public void onError(int i, String s) {
                // Errors carry code i and message s, but the view always gets the generic
                // timed_out text.
                iOrderList.onErrorRegularBusRequest();
                iOrderList.orderListToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "queryPageOrderRegularBus", queryPageOrderRegularBusInput);
    }

    public void queryCharterBusOrder(String pageNumber) {
        DriverQueryCharterOrderInput driverQueryCharterOrderInput = new DriverQueryCharterOrderInput();
        // Order type is fixed to "2" for this query; no other order type is requested anywhere in
        // this class.
        driverQueryCharterOrderInput.setOrderType("2");
        driverQueryCharterOrderInput.setPageNumber(pageNumber);
        driverQueryCharterOrderInput.setPageSize("10");
        driverQueryCharterOrderInput.setCallBack(new ModulesCallback<DriverQueryCharterOrderCBBean>(DriverQueryCharterOrderCBBean.class) {
            @Override
            public void onSuccess(DriverQueryCharterOrderCBBean driverQueryCharterOrderCBBean) {
                // Same page-number-0 rule as the regular-bus query, reported through the
                // charter-specific error callback before the list is still shown.
                if (driverQueryCharterOrderCBBean.getPage().getPageNumber() == 0) {
                    iOrderList.onErrorCharterbusRequest();
                    iOrderList.orderListToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
                }
                iOrderList.charterBusShow((ArrayList) driverQueryCharterOrderCBBean.getPage().getList());
            }

            @Override
            public void onError(int i, String s) {
                iOrderList.onErrorCharterbusRequest();
                iOrderList.orderListToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "driverQueryCharterOrder", driverQueryCharterOrderInput);
    }
}
