/*
 * Loads the driver's charter orders ten per page, pushes them to an ICharteredBus view, and
 * confirms arrival for a single order car. Every request builds an input bean, attaches a
 * ModulesCallback typed to its reply bean, and hands it to TccApplication's Scheduler under module
 * "Hera" with a method name; replies come back through onSuccess or onError. The constructor loads
 * page "1" at once and then registers with the CharterBusCancelled singleton, so later
 * cancellation and refresh pushes update the same view.
 */
package com.raltalix.cctsjd.order.presenter;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.getui.manger.CharterBusCancelled;
import com.raltalix.cctsjd.order.interfaces.ICharteredBus;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.GetAllDBCharterBusCBBean;
import raltalix.beans.callbackbeans.hera.charterbus.DriverConfirmDestinationCBBean;
import raltalix.beans.callbackbeans.hera.charterbus.ListDriverCharterOrderCBBean;
import raltalix.beans.inputbeans.hera.GetAllDBCharterBusInput;
import raltalix.beans.inputbeans.hera.charterbus.DriverConfirmDestinationInput;
import raltalix.beans.inputbeans.hera.charterbus.ListDriverCharterOrderInput;

import java.util.ArrayList;

public class CharteredBusPresenter {
    private ICharteredBus iCharteredBus;

    public CharteredBusPresenter(ICharteredBus iCharteredBus) {
        this.iCharteredBus = iCharteredBus;
        queryCharterBusOrder("1");
        charteredBusOrderStatus();
    }

    /**
     * Public so a caller can register this presenter again; the constructor already does so once.
     */
    public void charteredBusOrderStatus() {
        /**
         * 包车订单取消或需要刷新时更新订单列表
         */
        CharterBusCancelled.getInstance().setCharterBusListener(new CharterBusCancelled.ICharterBusRefresh() {
            @Override
            public void onCharterBusCancelled(String orderId) {
                // On a cancellation push, asks Hera's getAllDBCharterBus for the list tied to
                // orderId and shows the reply as is; errors are ignored, so the view keeps
                // whatever list it had.
                GetAllDBCharterBusInput getAllDBCharterBusInput = new GetAllDBCharterBusInput();
                getAllDBCharterBusInput.setOrderId(orderId);
                getAllDBCharterBusInput.setCallback(new ModulesCallback<GetAllDBCharterBusCBBean>(GetAllDBCharterBusCBBean.class) {

                    @Override
                    public void onSuccess(GetAllDBCharterBusCBBean bean) {
                        // Raw ArrayList cast: the reply's list must be an ArrayList at runtime, or
                        // this throws ClassCastException.
                        iCharteredBus.charterBusShow((ArrayList) bean.getListCBBeen());
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
                TccApplication.getInstance().Scheduler("Hera", "getAllDBCharterBus", getAllDBCharterBusInput);
            }

            @Override
            public void onRefreshOrder() {
                // A refresh push always reloads from the first page, not from the page last shown.
                queryCharterBusOrder("1");
            }
        });
    }

    /**
     * 包车接口
     */
    public void queryCharterBusOrder(String pageNumber) {
        ListDriverCharterOrderInput listDriverCharterOrderInput = new ListDriverCharterOrderInput();
        listDriverCharterOrderInput.setPageNumber(pageNumber);
        // Page size is fixed at "10"; pageNumber is passed through unchecked as a string, e.g. "2"
        // for the second page.
        listDriverCharterOrderInput.setPageSize("10");
        listDriverCharterOrderInput.setCallback(new ModulesCallback<ListDriverCharterOrderCBBean>(ListDriverCharterOrderCBBean.class) {

            @Override
            public void onSuccess(ListDriverCharterOrderCBBean listDriverCharterOrderCBBean) {
                // A reply whose page number is 0 is treated like a failed request: the view gets
                // the error signal and the timed_out toast, and then still receives the list
                // below.
                if (listDriverCharterOrderCBBean.getPage().getPageNumber() == 0) {
                    iCharteredBus.onErrorCharterbusRequest();
                    iCharteredBus.orderListToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
                }
                // Runs on every success, including the page-number-0 case, so the view must cope
                // with whatever list that reply carries right after onErrorCharterbusRequest.
                iCharteredBus.charterBusShow((ArrayList) listDriverCharterOrderCBBean.getPage().getList());
            }

            @Override
            public void onError(int i, String s) {
                // Transport failures show the same timed_out text whatever the code i and message
                // s are.
                iCharteredBus.onErrorCharterbusRequest();
                iCharteredBus.orderListToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "listDriverCharterOrder", listDriverCharterOrderInput);
    }

    /**
     * Reports through driverConfirmDestination that order car orderCarId has reached its
     * destination; the view learns the result only through toasts and the success callback.
     */
    public void transfersToComplete(String orderCarId) {
        DriverConfirmDestinationInput driverConfirmDestinationInput = new DriverConfirmDestinationInput();
        driverConfirmDestinationInput.setOrderCarId(orderCarId);
        driverConfirmDestinationInput.setCallback(new ModulesCallback<DriverConfirmDestinationCBBean>(DriverConfirmDestinationCBBean.class) {

            @Override
            public void onSuccess(DriverConfirmDestinationCBBean driverConfirmDestinationCBBean) {
                // rc 0 means success; any other rc shows the server's rmsg and skips
                // transfersToCompleteSucceed.
                if (driverConfirmDestinationCBBean.getRc() != 0) {
                    iCharteredBus.orderListToast(driverConfirmDestinationCBBean.getRmsg());
                } else {
                    // The success toast is a fixed literal, not a string resource, unlike the
                    // timed_out text.
                    iCharteredBus.orderListToast("确认成功");
                    iCharteredBus.transfersToCompleteSucceed();
                }
            }

            @Override
            public void onError(int i, String s) {
                iCharteredBus.orderListToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "driverConfirmDestination", driverConfirmDestinationInput);
    }
}
