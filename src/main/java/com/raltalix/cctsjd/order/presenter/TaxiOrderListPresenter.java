/*
 * Shows the driver's taxi orders, order type "3", fetched page by page from Hera's userQueryOrder
 * service, and keeps the ITaxiOrderList view current as order events arrive. The constructor
 * requests page "1" at once and registers a listener on the TaxiCancelled singleton. Each status
 * event calls orderStatusUpdata, which sends the order id and a status code to getAllDBTaxiOrder
 * and shows the list that comes back. A refresh-all event calls onErrorRequest on the view and
 * then reloads page 1. Every request goes through the application Scheduler and reports back
 * through callbacks that call the view.
 */
package com.raltalix.cctsjd.order.presenter;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.getui.manger.TaxiCancelled;
import com.raltalix.cctsjd.order.interfaces.ITaxiOrderList;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.GetAllDBTaxiCBBean;
import raltalix.beans.callbackbeans.hera.UserQueryOrderCBBean;
import raltalix.beans.inputbeans.hera.GetAllDBTaxiInput;
import raltalix.beans.inputbeans.hera.UserQueryOrderInput;

import java.util.ArrayList;

public class TaxiOrderListPresenter {
    private ITaxiOrderList iTaxiOrderList;

    public TaxiOrderListPresenter(ITaxiOrderList iTaxiOrderList) {
        this.iTaxiOrderList = iTaxiOrderList;
        // The first page is requested while the presenter is still being built, so the view must
        // already be able to take list, error and toast calls when the reply arrives.
        queryTaxiOrder("1");
        taxiCancelled();
    }

    /**
     * Maps each order event to the status code sent to the service: 21 passenger cancel, 22 driver
     * cancel, 24 driver accepts, 25 passenger boards, 8 offline payment.
     */
    private void taxiCancelled() {
        TaxiCancelled.getInstance().setTaxiOrderRefresh(new TaxiCancelled.ITaxiOrderRefresh() {
            @Override
            public void onTaxiCancelled(String orderId) { //订单被乘客取消
                orderStatusUpdata(orderId, 21);
            }

            @Override
            public void onTaxiDriverCancel(String orderId) { //订单被司机自己取消
                orderStatusUpdata(orderId, 22);
            }

            @Override
            public void onDriverAccpetUser(String orderId) { //司机接单
                orderStatusUpdata(orderId, 24);
            }


            @Override
            public void onDriverBringUpOrder(String orderId) { //上车接单
                orderStatusUpdata(orderId, 25);
            }

            @Override
            public void onDriverOfflinePayment(String orderId) { //线下支付
                orderStatusUpdata(orderId, 8);
            }

            @Override
            public void onRefreshAll() { //刷新所有
                // onErrorRequest is called on the view before page "1" is fetched again.
                iTaxiOrderList.onErrorRequest();
                queryTaxiOrder("1");
            }

            // This event and onRefreshOrder are accepted but do nothing here.
            @Override
            public void onTaxiCancelledISee(String cancalReason) { //乘客取消司机应答
            }

            @Override
            public void onRefreshOrder(String errorOrderId, double origin) {

            }
        });
    }
    /**
     * A successful reply replaces the shown list with the one returned. A failure is ignored, so
     * the view keeps its previous list.
     */
    private void orderStatusUpdata(String orderId, int status) {
        GetAllDBTaxiInput input = new GetAllDBTaxiInput() ;
        input.setOrderId(orderId);
        input.setStatus(status);
        input.setCallback(new ModulesCallback<GetAllDBTaxiCBBean>(GetAllDBTaxiCBBean.class) {
            @Override
            public void onSuccess(GetAllDBTaxiCBBean cb) {
                // The raw cast needs the returned list to be an ArrayList at runtime, otherwise a
                // ClassCastException is thrown.
                iTaxiOrderList.showTaxiOrderList((ArrayList) cb.getList());
            }

            @Override
            public void onError(int errCode, String errMsg) {

            }
        });
        TccApplication.getInstance().Scheduler("Hera", "getAllDBTaxiOrder", input);
    }



    /**
     * Each call asks for one page of 10 orders, and the page number is passed through as given.
     */
    public void queryTaxiOrder(String pagenumber){

        UserQueryOrderInput input = new UserQueryOrderInput();
        input.setOrderType("3");
        // Concatenating with "" turns a null pagenumber into the string "null".
        input.setPageNumber("" + pagenumber);
        input.setPageSize("10");
        input.setCallBack(new ModulesCallback<UserQueryOrderCBBean>(UserQueryOrderCBBean.class) {
            @Override
            public void onSuccess(UserQueryOrderCBBean userQueryOrderCBBean) {
                // A null reply, a missing page or a page number of 0 is handled like a network
                // error: onErrorRequest and then the timed-out toast.
                if (userQueryOrderCBBean == null || userQueryOrderCBBean.getPage() == null || userQueryOrderCBBean.getPage().getPageNumber() == 0) {
                    iTaxiOrderList.onErrorRequest();
                    String msg = TccApplication.mInstance.getResources().getString(R.string.timed_out);
                    iTaxiOrderList.taxiOrderIistToast(msg);
                    return;
                }
                iTaxiOrderList.showTaxiOrderList((ArrayList) userQueryOrderCBBean.getPage().getList()) ;
            }
            @Override
            public void onError(int errCode, String errMsg) {
                iTaxiOrderList.onErrorRequest();
                String msg = TccApplication.mInstance.getResources().getString(R.string.timed_out);
                iTaxiOrderList.taxiOrderIistToast(msg);
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "userQueryOrder", input);

    }

}
