/*
 * Fetches a web page address from the Hera module's findAppWebPage service and hands it to the
 * ISmallLogistics view. queryUrl puts the requested app type into the input, attaches a callback
 * and then dispatches the input through the application Scheduler. On success the callback shows
 * the service message when rc is nonzero, or builds a driver-specific address for type "19", or
 * passes the order-detail address through for type "20". onError always shows the timed-out
 * string, whatever the error code.
 */
package com.raltalix.cctsjd.order.presenter;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.order.interfaces.ISmallLogistics;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.smalllogistics.FindAppWebPageCBBean;
import raltalix.beans.inputbeans.hera.smalllogistics.FindAppWebPageInput;

public class SmallLogisticsPresenter {
    private ISmallLogistics iSmallLogistics;

    public SmallLogisticsPresenter(ISmallLogistics iSmallLogistics) {
        this.iSmallLogistics = iSmallLogistics;
    }

    public void queryUrl(final String urlType) {
        final FindAppWebPageInput input = new FindAppWebPageInput() ;
        input.setAppType(urlType);
        input.setCallback(new ModulesCallback<FindAppWebPageCBBean>(FindAppWebPageCBBean.class) {
            @Override
            public void onSuccess(FindAppWebPageCBBean findAppWebPageCBBean) {
                // A nonzero rc stops here, so no address is loaded and only the service's rmsg
                // reaches the view.
                if (findAppWebPageCBBean.getRc() != 0) {  //业务错误
                    iSmallLogistics.showSmallLogisticeToast(findAppWebPageCBBean.getRmsg());
                    return;
                }

                // Only types "19" and "20" load anything, and any other type returns with no view
                // call. For example, an appUrl of A and a user id of 7 become A?driverId=7.
                if(urlType.equals("19")){  //拼接url
                    String appUrl = findAppWebPageCBBean.getRm().getAppUrl();
                    String url = appUrl + "?driverId=" + TccApplication.getInstance().getUserId_2();
                    iSmallLogistics.loadSmallLogisticeUrl(url);
                }else if(urlType.equals("20")){  //点击订单跳转 订单详情h5显示
                    iSmallLogistics.loadOrderInfo(findAppWebPageCBBean.getRm().getAppUrl());
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                String outtimes = TccApplication.getInstance().getResources().getString(R.string.timed_out);
                iSmallLogistics.showSmallLogisticeToast(outtimes);
            }
        });
        // The callback is attached before dispatch, so the reply is sent to this view.
        TccApplication.getInstance().Scheduler("Hera", "findAppWebPage", input);

    }
}
