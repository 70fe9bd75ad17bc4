/*
 * Reacts to a pushed charter-order cancellation. showCharterBusMessage raises a tray notification
 * when the app is in the background. It then lets a registered ICharterBusRefresh drop the order
 * when the top activity is BusOrderFragment, and, if that activity has window focus, builds a
 * cancellation dialog on its UI thread. openCharterBus holds an order id that callers set through
 * setOpenCharterBus, and the dialog text differs when it matches the cancelled order.
 */
package com.raltalix.cctsjd.getui.manger;

import android.app.Activity;
import android.view.View;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccActivityManager;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.app.utils.ZXBusUtil;
import com.raltalix.cctsjd.custonview.jobBusCancelAlerrDilog;
import com.raltalix.cctsjd.getui.common.TccNotificationConstan;
import com.raltalix.cctsjd.getui.model.PushOrderRefundModel;
import com.raltalix.cctsjd.order.Activity.BusOrderFragment;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModelDao;

/**
 * 包车处理单例类
 */

public class CharterBusCancelled {

    private static CharterBusCancelled cInstance;
    /**
     * Holds a single listener, and setCharterBusListener replaces any earlier one.
     * refreshOrderData expects it to be set, while refreshCharterOrderData returns early when it
     * is null.
     */
    private ICharterBusRefresh iCharterBusRefresh;

    /**
     * Order id compared with the cancelled order's id; a null or empty value never matches.
     */
    private String openCharterBus;

    private CharterBusCancelled() {

    }

    /**
     * Creates the single instance lazily, with a second null check under the class lock so that
     * concurrent first calls create only one.
     */
    public static CharterBusCancelled getInstance() {
        if (cInstance == null) {
            synchronized (CharterBusCancelled.class) {
                if (cInstance == null) {
                    cInstance = new CharterBusCancelled();
                }
            }
        }
        return cInstance;
    }

    public String getOpenCharterBus() {
        return openCharterBus;
    }

    public void setOpenCharterBus(String openCharterBus) {
        this.openCharterBus = openCharterBus;
    }

    public void showCharterBusMessage(PushOrderRefundModel cancelorder) {
        Activity activity = TccActivityManager.getInstance().getLastActivity();
        if (ZXBusUtil.isApplicationBroughtToBackground(TccApplication.mInstance.getApplicationContext())) {
            // The notification body comes from jointOrderContent, with the charter ticker as its
            // title.
            TccNotifyManager.showRegularBusCanceOrder(activity, TccNotificationConstan.CHBUS_ORDER_CANCELLED_TICKER, jointOrderContent(cancelorder));//通知栏显示
        }
        // Without a top activity there is nothing to refresh or attach a dialog to, so handling
        // stops after the optional notification.
        if (activity == null) {
            return;
        }
        refreshOrderData(activity, cancelorder.getOrderId());
        // The dialog is built only for an activity that currently has window focus. runOnUiThread
        // moves its construction onto that activity's main thread, as Android view work requires.
        if (activity.hasWindowFocus()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    charterBusRefundDialog(activity, cancelorder);
                }
            });
        }
    }

    private void refreshOrderData(Activity activity, String orderId) {
        // Compares exact class names, so a subclass of BusOrderFragment does not match. Null or
        // empty order ids are skipped.
        if (activity.getClass().getName().equals(BusOrderFragment.class.getName()) && !CommonUtils.isEmptyOrNullString(orderId)) {
            iCharterBusRefresh.onCharterBusCancelled(orderId);
        }
    }

    private static String jointOrderContent(PushOrderRefundModel cancelorder) {
        StringBuffer buffer = new StringBuffer();
        String startLocation = cancelorder.getStartAddr();
        String endLocation = cancelorder.getEndAddr();
        String startTime = cancelorder.getStartTime();
        // For example, start "A", end "B" and time "08:00" give "您的订单:A 至 B 出发时间：08:00已被取消！".
        return buffer.append(TccNotificationConstan.YOUR_ORDERS).append(startLocation).append(TccNotificationConstan.TO_SO_AND_SO).append(endLocation).append(TccNotificationConstan.ORDER_TIME).append(startTime).append(TccNotificationConstan.ORDER_CANCELLED).toString();
    }

    /**
     * 取消包车订单
     */
    public void charterBusRefundDialog(Activity activity, PushOrderRefundModel cancelorder) {
        // Marks the push message as shown before the dialog is configured.
        PushMessageModelDao.getInstance().updataMessShow(cancelorder.getMessageId(),true);
        final jobBusCancelAlerrDilog busCancelAlerrDilog = new jobBusCancelAlerrDilog(activity);
        busCancelAlerrDilog.setStartAddress(cancelorder.getStartAddr());
        busCancelAlerrDilog.setEndAddress(cancelorder.getEndAddr());
        busCancelAlerrDilog.setStartDate(cancelorder.getStartTime());
        busCancelAlerrDilog.setNumberPeople(cancelorder.getPersonCount());
        // Charter type "1" or "2" selects the bus-type image; any other value sets no image.
        if (cancelorder.getCharterType().equals("1")) {
            busCancelAlerrDilog.setImgBusType(R.drawable.bustype_way_one);
        } else if (cancelorder.getCharterType().equals("2")) {
            busCancelAlerrDilog.setImgBusType(R.drawable.bustype_way_two);
        }

        // The message says this specific charter order was cancelled only when the open order id
        // equals the pushed one. Otherwise it says that some charter order was cancelled. Both
        // buttons only dismiss the dialog.
        if (!CommonUtils.isEmptyOrNullString(openCharterBus) && openCharterBus.equals(cancelorder.getOrderId())) {

            busCancelAlerrDilog.setMessage("包车订单已被取消");
            busCancelAlerrDilog.setPositiveButton("知道了", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    busCancelAlerrDilog.dismiss();
                }
            });
        } else {
            busCancelAlerrDilog.setMessage("有包车订单已被取消");
            busCancelAlerrDilog.setPositiveButton("知道了", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    busCancelAlerrDilog.dismiss();
                }
            });
        }
    }

    /**
     * Null-safe trigger for the listener's onRefreshOrder.
     */
    public void refreshCharterOrderData() {
        if (iCharterBusRefresh == null) {
            return;
        }
        iCharterBusRefresh.onRefreshOrder();
    }

    public void setCharterBusListener(ICharterBusRefresh iCharterBusRefresh) {
        this.iCharterBusRefresh = iCharterBusRefresh;
    }

    /**
     * 新Activity刷新订单
     */
    public interface ICharterBusRefresh {
        /**
         * Receives the cancelled order id from refreshOrderData.
         */
        void onCharterBusCancelled(String orderId);

        /**
         * Called by refreshCharterOrderData.
         */
        void onRefreshOrder();

    }
}
