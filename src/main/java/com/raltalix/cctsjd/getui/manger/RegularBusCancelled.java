/*
 * Routes regular-bus push events (passenger cancellation, driver boarding, order cancellation)
 * from one process-wide instance to the screens that registered an IRegualrBusOrderRefresh
 * listener. Most dispatches check the class of the activity on top of TccActivityManager and
 * compare the pushed order ID with openOrderId, so only the screen showing that order reacts.
 * showRegularBusMessage is the cancellation entry point. It posts a system notification when the
 * app is in the background, refreshes listeners, and, if the top activity has focus, builds a
 * cancellation dialog on the UI thread. Screens must call setOpenOrderId and
 * setRegularBusOrderRefresh first for their order-specific callbacks to fire.
 */
package com.raltalix.cctsjd.getui.manger;

import android.app.Activity;
import android.view.View;

import com.raltalix.cctsjd.app.manger.TccActivityManager;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.app.utils.ZXBusUtil;
import com.raltalix.cctsjd.custonview.busCancelDilog;
import com.raltalix.cctsjd.getui.model.PushCancelOrderModel;
import com.raltalix.cctsjd.order.Activity.BusOrderFragment;
import com.raltalix.cctsjd.order.Activity.RegularBusCarInfoMapActivity;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModelDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 有班车取消逻辑集中处理地方
 *
 */

public class RegularBusCancelled {

    /**
     * Registered screens, shared by every dispatch method; setRegularBusOrderRefresh replaces an
     * older entry of the same class instead of adding a second one.
     */
    private List<IRegualrBusOrderRefresh> iRegualrBusOrderRefreshes ;
    /**
     * Order currently open on the map screen; while it is null or empty, the order-specific
     * callbacks never fire.
     */
    private String openOrderId;
    private static RegularBusCancelled rInstance;

    private RegularBusCancelled(){
        iRegualrBusOrderRefreshes = new ArrayList<>();
    }

    /**
     * Double-checked lazy creation under the class lock, so concurrent first callers share one
     * instance.
     */
    public static RegularBusCancelled getInstance(){
        if (rInstance==null){
            synchronized (RegularBusCancelled.class){
                if (rInstance == null){
                    rInstance = new RegularBusCancelled();
                }
            }
        }
        return rInstance;
    }


    /**
     * 乘客取消订单
     */
    public void userCancelOrder(String orderId){
        Activity activity = TccActivityManager.getInstance().getLastActivity();
        // Class names are compared exactly, so a subclass of RegularBusCarInfoMapActivity does not
        // match; the empty check also keeps openOrderId.equals from running on null.
        if (activity != null && activity.getClass().getName().equals(RegularBusCarInfoMapActivity.class.getName())&& !CommonUtils.isEmptyOrNullString(openOrderId)) {
            if (openOrderId.equals(orderId)) {
                for (IRegualrBusOrderRefresh i: iRegualrBusOrderRefreshes) {
                    i.onUserCancelOrder(orderId);
                }
            }
        }
    }

    /***
     * 司机上车操作
     */
    public void driverGotOnBus(String orderId){
        Activity activity = TccActivityManager.getInstance().getLastActivity();
        // Same gate as userCancelOrder: the map screen is on top and the pushed ID equals the open
        // order.
        if (activity != null && activity.getClass().getName().equals(RegularBusCarInfoMapActivity.class.getName())&& !CommonUtils.isEmptyOrNullString(openOrderId)) {
            if (openOrderId.equals(orderId)) {
                for (IRegualrBusOrderRefresh i: iRegualrBusOrderRefreshes) {
                    i.onDriverGotOnBus(orderId);
                }
            }
        }
    }


    /**
     * 收到个推ordercancel消息处理
     */
    public void showRegularBusMessage(final PushCancelOrderModel cancelorderHandler){
        final Activity activity = TccActivityManager.getInstance().getLastActivity();
        // The notification is posted before the null check below, so it still appears with no live
        // activity; TccNotifyManager then falls back to MainActivity.
        if (ZXBusUtil.isApplicationBroughtToBackground(TccApplication.mInstance.getApplicationContext())) {
            TccNotifyManager.showRegularBusCanceOrder(activity,"通村村班车订单提醒",jointOrderContent(cancelorderHandler));
        }
        if (activity==null){
            return;
        }
        // Listeners are refreshed on the calling thread before the dialog is posted.
        refreshOrderData(activity,cancelorderHandler.getOrderId());
        // Without window focus no dialog is built, so the message is not marked shown in
        // PushMessageModelDao either.
        if (activity.hasWindowFocus()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    popupOrderDialog(activity,cancelorderHandler);
                }
            });
        }
    }

    /**
     * 拼接通知栏内容
     */
    private String jointOrderContent(PushCancelOrderModel model){
        // Example: start "A", end "B", start time "T" gives "您的订单:A 至 B 出发时间：T已被取消！".
        StringBuffer buffer = new StringBuffer();
        buffer.append("您的订单:");
        buffer.append(model.getStartAddr());
        buffer.append(" 至 ");
        buffer.append(model.getEndAddr());
        buffer.append(" 出发时间：");
        buffer.append(model.getStartTime());
        buffer.append("已被取消！");
        return buffer.toString();
    }


    /**
     * 刷新订单列表
     */
    private void refreshOrderData(Activity activity, String orderId){
        // First case: the map screen is showing exactly the cancelled order.
        if (activity.getClass().getName().equals(RegularBusCarInfoMapActivity.class.getName()) && !CommonUtils.isEmptyOrNullString(openOrderId)){
            if (openOrderId.equals(orderId)){
                for (IRegualrBusOrderRefresh i : iRegualrBusOrderRefreshes){
                    i.onRegularBusCancelled(orderId);
                }
            }
        }

        // Second case: when the top activity's class name equals BusOrderFragment's, listeners are
        // told about any non-empty order ID without matching openOrderId.
        if (activity.getClass().getName().equals(BusOrderFragment.class.getName())){
            if (!CommonUtils.isEmptyOrNullString(orderId)) {
                for (IRegualrBusOrderRefresh i : iRegualrBusOrderRefreshes) {
                    i.onRegularBusCancelled(orderId);
                }
            }
        }
    }

    /**
     *  popup dialog to show
     */
    private void  popupOrderDialog(final Activity activity, final PushCancelOrderModel model) {

        // The push message is marked shown before the dialog is configured.
        PushMessageModelDao.getInstance().updataMessShow(model.getMessageId(), true);
        final busCancelDilog busCancelDilog = new busCancelDilog(activity);
        busCancelDilog.setStartAddress(model.getStartAddr());
        busCancelDilog.setEndAddress(model.getEndAddr());
        // Keeps the first 16 characters, so a "yyyy-MM-dd HH:mm:ss" value becomes "yyyy-MM-dd
        // HH:mm"; the string needs at least 16 characters.
        busCancelDilog.setStartDate(model.getStartTime().substring(0,16));

        // The cancelled order is the open one, so dismissing tells every listener through
        // onRegularBusCancelledISee before the dialog closes.
        if (!CommonUtils.isEmptyOrNullString(openOrderId) && openOrderId.equals(model.getOrderId())) {
                busCancelDilog.setMessage("班车订单已被取消");
                busCancelDilog.setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (IRegualrBusOrderRefresh i : iRegualrBusOrderRefreshes){
                            i.onRegularBusCancelledISee();
                        }
                        busCancelDilog.busCancelDismiss();
                    }
                });

            } else {
                // For any other order, listeners reload their lists at once and the button only
                // dismisses.
                onRefreshOrderList();
                busCancelDilog.setMessage("有班车订单已被取消");
                busCancelDilog.setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        busCancelDilog.busCancelDismiss();
                    }
                });
        }
    }


    public String getOpenOrderId() {
        return openOrderId;
    }

    /**保存当前选中的orderID*/
    public void setOpenOrderId(String openOrderId) {
        this.openOrderId = openOrderId;
    }

    /**
     * A recreated screen swaps out its old instance. Example: registering a new instance of screen
     * X removes the old X entry, then appends the new one at the end.
     */
    public void setRegularBusOrderRefresh(IRegualrBusOrderRefresh iRegualrBusOrderRefresh) {
        for (int i = 0; i < iRegualrBusOrderRefreshes.size(); i++) {
            if (iRegualrBusOrderRefresh.getClass().getName().equals(iRegualrBusOrderRefreshes.get(i).getClass().getName())) {
                iRegualrBusOrderRefreshes.remove(i);
            }
        }
            this.iRegualrBusOrderRefreshes.add(iRegualrBusOrderRefresh);
    }

    /**
     * Unlike the other dispatches, this one ignores both the top activity and openOrderId.
     */
    public void onRefreshOrderList(){
        if (iRegualrBusOrderRefreshes!=null){
            for(IRegualrBusOrderRefresh i : iRegualrBusOrderRefreshes){
                i.onRegularBusRefreshList();
            }
        }
    }

    /**
     * 班车订单刷新接口
     */
    public interface IRegualrBusOrderRefresh{
        void onRegularBusCancelled(String orderId);
        void onRegularBusCancelledISee();
        void onRegularBusRefreshList();
        void onUserCancelOrder(String orderId);
        void onDriverGotOnBus(String orderId);
    }
}
