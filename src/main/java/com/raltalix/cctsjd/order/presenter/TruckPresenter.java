/*
 * Fetches a truck web page address from the Hera findAppWebPage service for the ITruck_V view, as
 * the ITruck_P implementation. queryUrl puts the app type into the input, attaches a callback and
 * dispatches the input through the application Scheduler. When rc is zero, type "18" gets a
 * driver- and role-tagged address and type "20" passes the order-detail address through. A nonzero
 * rc shows the service message, and onError always shows the timed-out string.
 */
package com.raltalix.cctsjd.order.presenter;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.order.interfaces.ITruck_P;
import com.raltalix.cctsjd.order.interfaces.ITruck_V;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.smalllogistics.FindAppWebPageCBBean;
import raltalix.beans.inputbeans.hera.smalllogistics.FindAppWebPageInput;

public class TruckPresenter implements ITruck_P {

    private ITruck_V iTruck_v;

    public TruckPresenter(ITruck_V iTruck_v) {
        this.iTruck_v = iTruck_v;
    }

    @Override
    public void queryUrl(final String urlType) {
        final FindAppWebPageInput input = new FindAppWebPageInput();
        input.setAppType(urlType);
        input.setCallback(new ModulesCallback<FindAppWebPageCBBean>(FindAppWebPageCBBean.class) {
            @Override
            public void onSuccess(FindAppWebPageCBBean findAppWebPageCBBean) {
                // A nonzero rc stops here, so no page is loaded and only rmsg is shown.
                if (findAppWebPageCBBean.getRc() != 0) {  //业务错误
                    iTruck_v.showTruckToast(findAppWebPageCBBean.getRmsg());
                    return;
                }

                // For example, an appUrl of A and a user id of 7 become A?driverId=7&roleType=10.
                // Types other than "18" and "20" load nothing.
                if(urlType.equals("18")){  //拼接url
                    String appUrl = findAppWebPageCBBean.getRm().getAppUrl();
                    String url = appUrl +  "?driverId=" + TccApplication.getInstance().getUserId_2() + "&roleType=10";
                    iTruck_v.loadTruckUrl(url);
                }else if(urlType.equals("20")){  //点击订单跳转 订单详情h5显示
                    iTruck_v.loadOrderInfo(findAppWebPageCBBean.getRm().getAppUrl());
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                String outtimes = TccApplication.getInstance().getResources().getString(R.string.timed_out);
                iTruck_v.showTruckToast(outtimes);
            }
        });
        // The callback is attached before dispatch, so the reply is sent to this view.
        TccApplication.getInstance().Scheduler("Hera", "findAppWebPage", input);
    }
}
