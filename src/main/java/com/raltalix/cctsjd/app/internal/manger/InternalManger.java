/*
 * Routes push messages about regular-bus orders and vehicle reassignment to registered AbInternal
 * listeners through one lazily created shared instance. Each push handler first asks ZXBusUtil
 * whether the app is in the background and, if so, posts a system notification through
 * TccNotifyManager. If there is a last activity and at least one listener, it passes the message
 * id to PushMessageModelDao and calls listeners. The stored regularBusOrderId decides whether the
 * order-specific callbacks fire. Listeners live in a CopyOnWriteArrayList, so adding or removing
 * one during dispatch does not break the loops.
 */
package com.raltalix.cctsjd.app.internal.manger;

import android.app.Activity;

import com.raltalix.cctsjd.app.internal.interfaces.AbInternal;
import com.raltalix.cctsjd.app.manger.TccActivityManager;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.app.utils.ZXBusUtil;
import com.raltalix.cctsjd.getui.manger.TccNotifyManager;
import com.raltalix.cctsjd.getui.model.PushBusCutCarModel;
import com.raltalix.cctsjd.getui.model.PushRegualrBusPaidModel;
import com.raltalix.cctsjd.getui.model.PushRegularBusGotonBusModel;
import com.raltalix.cctsjd.order.Activity.RegularBusCarInfoMapActivity;
import com.raltalix.cctsjd.order.customview.DialogSchoolBusCommon;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModelDao;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InternalManger {

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static InternalManger instance;
    /**
     * Stays null until the first setInternalListener call, so every dispatcher and
     * removeInternalListener check it for null before use.
     */
    private List<AbInternal> abIInternals;

    /**
     * Order id of the regular-bus order the caller has set as current; incoming paid and boarded
     * pushes are compared against it.
     */
    private String regularBusOrderId;

    private InternalManger() {
    }


    public static InternalManger getInstance() {
        // Double-checked locking: the outer check skips the class lock once the instance exists,
        // and the inner check stops two threads that both passed the outer check from creating two
        // instances.
        if (instance == null) {
            synchronized (InternalManger.class) {
                if (instance == null)
                    instance = new InternalManger();
            }

        }
        return instance;
    }

    /**
     * Keeps a listener registered exactly once: every entry equal to it is removed first, then it
     * is appended at the end.
     */
    public void setInternalListener(AbInternal abIInternal) {
        if (abIInternals == null) {
            abIInternals = new CopyOnWriteArrayList<>();
        }
        for (int i = 0; i < abIInternals.size(); i++) {
            if (abIInternals.get(i).equals(abIInternal)) {
                abIInternals.remove(i);
                // Stepping back keeps the index on the element that shifted into the removed slot.
                // For example, registering A into [A,B,A]: i=0 removes A giving [B,A] and i
                // returns to 0; B is kept; i=1 removes A giving [B]; then A is added, giving
                // [B,A].
                i--;
            }
        }

        abIInternals.add(abIInternal);
    }

    /**
     * Called when the screen that registered the listener goes away, so pushes no longer reach it.
     */
    public void removeInternalListener(AbInternal abIInternal) {
        if (abIInternals != null) {
            abIInternals.remove(abIInternal);
        }
    }

    public String getRegularBusOrderId() {
        return regularBusOrderId;
    }

    public void setRegularBusOrderId(String regularBusOrderId) {
        this.regularBusOrderId = regularBusOrderId;
    }


    public void updataMessageStatus(String messageId) {
        // Called with true by each dispatcher once it knows the push will be handled.
        PushMessageModelDao.getInstance().updataMessShow(messageId, true);
    }


    /**
     * Shows a cancelable prompt saying another driver has chosen the vehicle being driven; both
     * the cancel and confirm callbacks only dismiss it.
     */
    public void showBusCutCarDialog(Activity activity, final String messageId) {
        final DialogSchoolBusCommon schoolBusCommon = new DialogSchoolBusCommon(activity);
        schoolBusCommon.setCancelable(true);
        schoolBusCommon.showSchoolBusDialog();
        schoolBusCommon.setTitleText("提示");
        schoolBusCommon.setContentTextDialog("您正在驾驶的车辆已被其他司机选择，请重新选择车辆。");
        schoolBusCommon.setLookText("确定");
        schoolBusCommon.setLookText(false);
        schoolBusCommon.setSchoolBusDialogListener(new DialogSchoolBusCommon.ISchoolBusCommonDialog() {
            @Override
            public void onClickCancelDailog() {
                schoolBusCommon.dismissSchoolDialog();
            }

            @Override
            public void onClickLookDialog() {
                schoolBusCommon.dismissSchoolDialog();

            }
        });

    }


    /**
     * Shows the same dialog as the two-argument overload, for callers without a message id.
     */
    public void showBusCutCarDialog(Activity activity) {
        final DialogSchoolBusCommon schoolBusCommon = new DialogSchoolBusCommon(activity);
        schoolBusCommon.setCancelable(true);
        schoolBusCommon.showSchoolBusDialog();
        schoolBusCommon.setTitleText("提示");
        schoolBusCommon.setContentTextDialog("您正在驾驶的车辆已被其他司机选择，请重新选择车辆。");
        schoolBusCommon.setLookText("确定");
        schoolBusCommon.setLookText(false);
        schoolBusCommon.setSchoolBusDialogListener(new DialogSchoolBusCommon.ISchoolBusCommonDialog() {
            @Override
            public void onClickCancelDailog() {
                schoolBusCommon.dismissSchoolDialog();
            }

            @Override
            public void onClickLookDialog() {
                schoolBusCommon.dismissSchoolDialog();

            }
        });

    }

    public void pushRegualrBusPaid(PushRegualrBusPaidModel model) {

        Activity activity = TccActivityManager.getInstance().getLastActivity();

        // In the background, the message id is recorded and a notification is posted. If listeners
        // also exist, the foreground path below records the id again.
        if (ZXBusUtil.isApplicationBroughtToBackground(TccApplication.mInstance.getApplicationContext())) {
            updataMessageStatus(model.getMessageId());
            TccNotifyManager.showRegularBusCanceOrder(activity, "通村村班车订单提醒", "您的班车订单，用户已付款!");
        }

        // With no current activity or no listener, nothing more happens, so in the background the
        // notification is the only effect.
        if (activity == null || abIInternals == null || abIInternals.size() == 0)
            return;

        updataMessageStatus(model.getMessageId());

        // Without an order id there is nothing to match, so neither the order-specific callback
        // nor the refresh runs.
        if (CommonUtils.isEmptyOrNullString(model.getOrderId()))
            return;


        // Fires only when the top activity is RegularBusCarInfoMapActivity and the stored order id
        // equals the push's. For example, stored "A1" and push "A1" call onRegualrBusPaid on every
        // listener, while push "B2" skips straight to the refresh.
        if (TccActivityManager.getInstance().getLastActivity().getClass().getName().equals(RegularBusCarInfoMapActivity.class.getName()) &&
                !CommonUtils.isEmptyOrNullString(getRegularBusOrderId()) &&
                getRegularBusOrderId().equals(model.getOrderId())) {
            for (AbInternal abIInternal : abIInternals) {
                abIInternal.onRegualrBusPaid(model);
            }

        }


        // Every listener refreshes its order list whether or not the order matched.
        for (AbInternal abIInternal : abIInternals) {
            abIInternal.onRefreshAllRegualrBusOrder();
        }

    }

    /**
     * Refresh only: posts no notification and records no message id.
     */
    public void pushRefreshAllRegualrBusOrder() {
        if (abIInternals == null)
            return;
        for (AbInternal abIInternal : abIInternals) {
            abIInternal.onRefreshAllRegualrBusOrder();
        }
    }

    /**
     * Mirrors pushRegualrBusPaid for the boarding push, but passes listeners only the order id.
     */
    public void pushRegualrBusUserGotonBus(PushRegularBusGotonBusModel model) {
        Activity activity = TccActivityManager.getInstance().getLastActivity();

        if (ZXBusUtil.isApplicationBroughtToBackground(TccApplication.mInstance.getApplicationContext())) {
            updataMessageStatus(model.getMessageId());
            TccNotifyManager.showRegularBusCanceOrder(activity, "通村村班车订单提醒", "您的班车订单，用户已确认上车!");
        }

        if (activity == null || abIInternals == null || abIInternals.size() == 0)
            return;

        updataMessageStatus(model.getMessageId());

        if (CommonUtils.isEmptyOrNullString(model.getOrderId()))
            return;


        if (TccActivityManager.getInstance().getLastActivity().getClass().getName().equals(RegularBusCarInfoMapActivity.class.getName()) &&
                !CommonUtils.isEmptyOrNullString(getRegularBusOrderId()) &&
                getRegularBusOrderId().equals(model.getOrderId())) {

            for (AbInternal abIInternal : abIInternals) {
                abIInternal.onRegualrBusGotonBus(model.getOrderId());
            }

        }

        for (AbInternal abIInternal : abIInternals) {
            abIInternal.onRefreshAllRegualrBusOrder();
        }

    }


    public void pushBusCutCar(final PushBusCutCarModel busCutCarModel) {
        final Activity activity = TccActivityManager.getInstance().getLastActivity();
        // Unlike the order pushes, the background branch posts the notification without recording
        // the message id.
        if (ZXBusUtil.isApplicationBroughtToBackground(TccApplication.mInstance.getApplicationContext()))
            TccNotifyManager.showRegularBusCanceOrder(activity, "通村村车辆提醒", "通村村车辆提醒");
        if (activity == null || abIInternals == null || abIInternals.size() == 0)
            return;
        if (abIInternals.size() > 0) {
            // Null entries in the list are skipped.
            for (AbInternal abIInternal : abIInternals) {
                if (abIInternal != null)
                    abIInternal.onBusCutCar();
            }
        }
        // The message id is recorded and the dialog shown only while the activity window has
        // focus. runOnUiThread runs the code at once on the main thread and posts it from any
        // other thread, since Android dialogs must be built there.
        if (activity.hasWindowFocus()) {
            updataMessageStatus(busCutCarModel.getMessageId());
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showBusCutCarDialog(activity, busCutCarModel.getMessageId());
                }
            });
        }
    }
}
