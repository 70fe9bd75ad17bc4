/*
 * Taxi counterpart of the regular-bus handler: a singleton that fans taxi order events out to
 * registered ITaxiOrderRefresh listeners. showTaxiMessage handles a cancellation push with a
 * background notification, a listener refresh and a dialog that is scheduled on the UI thread
 * whenever a top activity exists, with no window-focus check. The driver-action methods fire only
 * while TaxiMapActivity is on top, and they check only that the ID is non-empty, not that it
 * equals openTaxiOrderId. userPaymentSucceed sends a per-order update and then a full refresh to
 * every listener, whatever screen is showing.
 */
package com.raltalix.cctsjd.getui.manger;

import android.app.Activity;
import android.view.View;

import com.raltalix.cctsjd.app.manger.TccActivityManager;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.app.utils.ZXBusUtil;
import com.raltalix.cctsjd.custonview.TaxiCancelDilog;
import com.raltalix.cctsjd.getui.model.PushTaxiCancelOrderModel;
import com.raltalix.cctsjd.getui.model.TaxiPaymentModel;
import com.raltalix.cctsjd.homepage.activity.MainActivity;
import com.raltalix.cctsjd.order.Activity.TaxiMapActivity;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModelDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 专门处理出租车取消事务
 */
public class TaxiCancelled {

    /**
     * Registered screens, at most one kept per listener class by setTaxiOrderRefresh.
     */
    private List<ITaxiOrderRefresh> iTaxiOrderList ;
    private static TaxiCancelled tInstance;
    /**
     * Order open on the taxi map; it decides whether cancellation callbacks fire and which dialog
     * text is used.
     */
    private String openTaxiOrderId;

    private TaxiCancelled(){
        iTaxiOrderList = new ArrayList<>();
    }

    public static TaxiCancelled getInstance(){
        if (tInstance == null){
            synchronized (TaxiCancelled.class){
                if (tInstance == null){
                    tInstance = new TaxiCancelled();
                }
            }
        }
        return tInstance;
    }


    /**
     * 收到个推ordercancel消息处理
     */
    public void showTaxiMessage(final PushTaxiCancelOrderModel pushTaxiCancelModel){
        final Activity activity = TccActivityManager.getInstance().getLastActivity();
        // Posted before the null check, so the notification appears even with no live activity;
        // the tap target then becomes MainActivity.
        if (ZXBusUtil.isApplicationBroughtToBackground(TccApplication.mInstance.getApplicationContext())) {
            TccNotifyManager.showRegularBusCanceOrder(activity,"通村村出租车订单提醒",jointOrderContent(pushTaxiCancelModel));
        }
        if (activity==null){
            return;
        }

        refreshOrderData(activity,pushTaxiCancelModel.getOrderId());
        // The dialog is always scheduled when an activity exists, even without window focus,
        // unlike the regular-bus flow.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                popupOrderDialog(activity,pushTaxiCancelModel);
            }
        });
    }

    /**
     * 司机取消订单
     * @param orderId 订单id
     */
    public void driverCancelOrder(String orderId){
        Activity activity = TccActivityManager.getInstance().getLastActivity();
        // No comparison with openTaxiOrderId is made; each listener receives any non-empty ID and
        // must filter it itself.
        if (activity != null && activity.getClass().getName().equals(TaxiMapActivity.class.getName()) && !CommonUtils.isEmptyOrNullString(orderId)) {
            for (ITaxiOrderRefresh i : iTaxiOrderList){
                i.onTaxiDriverCancel(orderId);
            }
        }
    }

    /**
     * 司机点击接客操作
     */
    public void driverAccpetUser(String orderId){
        Activity activity = TccActivityManager.getInstance().getLastActivity();
        // Same gate as driverCancelOrder: TaxiMapActivity on top and a non-empty ID.
        if (activity != null && activity.getClass().getName().equals(TaxiMapActivity.class.getName()) && !CommonUtils.isEmptyOrNullString(orderId)){
            for (ITaxiOrderRefresh i : iTaxiOrderList){
                i.onDriverAccpetUser(orderId);
            }
        }
    }

    /**
     * 司机点击送达操作
     */
    public void driverBringUpOrder(String orderId){
        Activity activity = TccActivityManager.getInstance().getLastActivity();
        // Same gate as driverCancelOrder, forwarded as onDriverBringUpOrder.
        if (activity != null && activity.getClass().getName().equals(TaxiMapActivity.class.getName()) && !CommonUtils.isEmptyOrNullString(orderId)){
            for (ITaxiOrderRefresh i : iTaxiOrderList){
                i.onDriverBringUpOrder(orderId);
            }
        }
    }

    /***
     * 司机点击线下支付
     */
    public void driverOfflinePayment(String orderId){
        Activity activity = TccActivityManager.getInstance().getLastActivity();
        // Same gate as driverCancelOrder, forwarded as onDriverOfflinePayment.
        if (activity != null && activity.getClass().getName().equals(TaxiMapActivity.class.getName())&& !CommonUtils.isEmptyOrNullString(orderId)){
            for (ITaxiOrderRefresh i : iTaxiOrderList){
                i.onDriverOfflinePayment(orderId);
            }
        }
    }


    /**
     * 刷新订单列表
     */
    private void refreshOrderData(Activity activity, String orderId){
        // First case: the taxi map is showing exactly the cancelled order.
        if (activity.getClass().getName().equals(TaxiMapActivity.class.getName()) && !CommonUtils.isEmptyOrNullString(openTaxiOrderId)){
            if (openTaxiOrderId.equals(orderId)){
                for (ITaxiOrderRefresh i : iTaxiOrderList){
                    i.onTaxiCancelled(orderId);
                }
            }
        }

        // Second case: with MainActivity on top, any non-empty order ID is passed on without
        // matching the open order.
        if (activity.getClass().getName().equals(MainActivity.class.getName())){
            if (!CommonUtils.isEmptyOrNullString(orderId)){
                for (ITaxiOrderRefresh i : iTaxiOrderList){
                    i.onTaxiCancelled(orderId);
                }
            }
        }
    }

    /**
     *  popup dialog to show
     */
    private void popupOrderDialog(final Activity activity,final PushTaxiCancelOrderModel model){
        // The push message is marked shown before the dialog is configured.
        PushMessageModelDao.getInstance().updataMessShow(model.getMessageId(), true);
        final TaxiCancelDilog cancelDilog = new TaxiCancelDilog(activity);
        cancelDilog.setStartAddress(model.getStartAddr());
        cancelDilog.setEndAddress(model.getEndAddr());
        // Uses the creation time rather than a start time, cut to its first 16 characters, so the
        // string needs at least that many.
        cancelDilog.setStartDate(model.getCreateTime().substring(0,16));
        // For the open order, confirming tells every listener through onTaxiCancelledISee with the
        // order ID, then closes the dialog.
        if (!CommonUtils.isEmptyOrNullString(openTaxiOrderId) && openTaxiOrderId.equals(model.getOrderId())){
                cancelDilog.setMessage("出租车订单已被取消");
                cancelDilog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (ITaxiOrderRefresh i : iTaxiOrderList){
                            i.onTaxiCancelledISee(model.getOrderId());
                        }
                        cancelDilog.dismiss();
                    }
                });
        } else {
                // For any other order the button only dismisses; unlike the regular-bus dialog, no
                // list refresh is triggered here.
                cancelDilog.setMessage("有出租车订单被取消");
                cancelDilog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDilog.dismiss();
                    }
                });
        }
    }

    /**保存当前选中的orderID*/
    public void setOpenTaxiOrderId(String openOrderId) {
        this.openTaxiOrderId = openOrderId;
    }

    public String getOpenTaxiOrderId(){
        return openTaxiOrderId;
    }

    /**
     * 拼接通知栏内容
     */
    private String jointOrderContent(PushTaxiCancelOrderModel model){
        StringBuffer buffer = new StringBuffer();
        buffer.append("您的订单:");
        buffer.append(model.getStartAddr());
        buffer.append(" 至 ");
        buffer.append(model.getEndAddr());
        buffer.append(" 出发时间：");
        // The creation time appears under the 出发时间 label, e.g. "您的订单:A 至 B 出发时间：C已被取消！" for
        // creation time "C".
        buffer.append(model.getCreateTime());
        buffer.append("已被取消！");
        return buffer.toString();
    }

    /**
     * Replaces an earlier listener of the same class, then appends the new one, so a recreated
     * screen does not receive events twice.
     */
    public void setTaxiOrderRefresh(ITaxiOrderRefresh iTaxiOrderRefresh) {
        for (int i = 0; i <iTaxiOrderList.size(); i++) {
            if (iTaxiOrderRefresh.getClass().getName().equals(iTaxiOrderList.get(i).getClass().getName())) {
                iTaxiOrderList.remove(i);
            }
        }
        this.iTaxiOrderList.add(iTaxiOrderRefresh);
    }

    /**
     * 订单刷新接口
     */
    public interface ITaxiOrderRefresh {
        void onRefreshAll();
        void onRefreshOrder(String orderId,double totalCost);
        void onTaxiCancelled(String orderId);
        void onTaxiCancelledISee(String orderId);
        void onTaxiDriverCancel(String orderId);
        void onDriverAccpetUser(String orderId);
        void onDriverBringUpOrder(String orderId);
        void onDriverOfflinePayment(String orderId);
    }

    /**
     * 用户支付产生结果
     * @param taxiPaymentModel 支付结果model
     */
    public void userPaymentSucceed(TaxiPaymentModel taxiPaymentModel){
        // Each listener gets the order ID and total cost first; onOrderRefreshAll then runs, so
        // per-order updates land before the full reload.
        for (ITaxiOrderRefresh i: iTaxiOrderList){
            i.onRefreshOrder(taxiPaymentModel.getOrderId(),taxiPaymentModel.getTotalCost());
        }
        onOrderRefreshAll();
    }

    public void onOrderRefreshAll(){
        for (ITaxiOrderRefresh iTaxiOrderRefresh : iTaxiOrderList){
            iTaxiOrderRefresh.onRefreshAll();
        }
    }
}
