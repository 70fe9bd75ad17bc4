/*
 * Handles one kind of push hint message and passes red-dot state out to registered listeners.
 * messageHandling marks the message as shown in PushMessageModelDao and asks the Hera module,
 * through TccApplication.Scheduler, whether the unread dot should show. It then raises a tray
 * notification when the app is in the background and finally posts a visible MessageStatus on the
 * default EventBus. Listeners live in iMessageRedDotlist, which setMessageRedDot keeps to one per
 * class, and both the query callback and queryShowReDot iterate over it.
 */
package com.raltalix.cctsjd.getui.manger;

import android.app.Activity;

import com.raltalix.cctsjd.app.manger.TccActivityManager;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.ZXBusUtil;
import com.raltalix.cctsjd.getui.common.TccNotificationConstan;
import com.raltalix.cctsjd.getui.model.PushHintMessageModel;
import com.raltalix.cctsjd.member.model.MessageStatus;
import com.raltalix.energyfly.core.callback.ModulesCallback;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModelDao;

import de.greenrobot.event.EventBus;

import raltalix.beans.callbackbeans.hera.QueryDBMessListContainIdCBBean;
import raltalix.beans.inputbeans.hera.QueryDBMessListContainIdInput;

import java.util.ArrayList;
import java.util.List;

/**
 * 班车消息提醒处理
 */

public class BusWarnMessge {

    private static BusWarnMessge wInstance;
    /**
     * Filled only through setMessageRedDot, which keeps at most one entry per listener class.
     */
    private List<IMessageRedDot> iMessageRedDotlist;

    private BusWarnMessge() {
        iMessageRedDotlist = new ArrayList<>();
    }

    /**
     * Creates the single instance lazily. The second null check inside the class lock stops two
     * threads that both saw null from creating two instances.
     */
    public static BusWarnMessge getInstance() {
        if (wInstance == null) {
            synchronized (BusWarnMessge.class) {
                if (wInstance == null) {
                    wInstance = new BusWarnMessge();
                }
            }
        }
        return wInstance;
    }

    public void messageHandling(PushHintMessageModel messge) {
        PushMessageModelDao.getInstance().updataMessShow(messge.getMessageId(), true);
        notifyShowRedDot(messge);
        Activity activity = TccActivityManager.getInstance().getLastActivity();
        // The tray notification is raised only while the app is in the background. In the
        // foreground, the red-dot updates alone report the message.
        if (ZXBusUtil.isApplicationBroughtToBackground(TccApplication.mInstance.getApplicationContext())) {
            TccNotifyManager.showRegularBusCanceOrder(activity, TccNotificationConstan.WARN_MESSAGE, warnMessageContent(messge));
        }
        // This post shows the dot unconditionally, separately from the query result that the
        // callback delivers to the listeners.
        notifyShowRedDot();
    }

    private void notifyShowRedDot() {
        MessageStatus messageStatus = new MessageStatus();
        messageStatus.setStatus(MessageStatus.MessageShowType.V_VISIBLE);
        EventBus.getDefault().post(messageStatus);
    }

    /**
     * Copies the message fields into a QueryDBMessListContainIdInput and dispatches it to the Hera
     * module's queryDBMessListContainId. The callback maps isShowRedDot to V_VISIBLE or V_GONES
     * and passes that status, followed by a list refresh, to every listener.
     */
    private void notifyShowRedDot(PushHintMessageModel messge) {
        QueryDBMessListContainIdInput input = new QueryDBMessListContainIdInput();
        input.setId(messge.getId());
        input.setEnterpriseName(messge.getEnterpriseName());
        input.setHasRead(messge.getStatus());
        input.setCreateTime(messge.getCreateTime());
        input.setToUserId(messge.getToUserId());
        input.setSendMsg(messge.getMsg());
        input.setCallback(new ModulesCallback<QueryDBMessListContainIdCBBean>(QueryDBMessListContainIdCBBean.class) {
            @Override
            public void onSuccess(QueryDBMessListContainIdCBBean outbean) {

                MessageStatus messageStatus = new MessageStatus();
                if (outbean.isShowRedDot()) {
                    messageStatus.setStatus(MessageStatus.MessageShowType.V_VISIBLE);

                } else {
                    messageStatus.setStatus(MessageStatus.MessageShowType.V_GONES);
                }
                if (iMessageRedDotlist != null) {
                    for (IMessageRedDot iMessageRedDot : iMessageRedDotlist) {
                        iMessageRedDot.showRedDot(messageStatus);
                        iMessageRedDot.notifyMessageList(true);
                    }
                }
            }

            // Errors are dropped, so listeners keep their previous dot state.
            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "queryDBMessListContainId", input);
    }

    /**
     * Forwards a status the caller already holds to every listener, without asking them to refresh
     * their lists.
     */
    public void queryShowReDot(MessageStatus messageStatus) {
        if (iMessageRedDotlist != null) {
            for (IMessageRedDot iMessageRedDot : iMessageRedDotlist) {
                iMessageRedDot.showRedDot(messageStatus);
            }
        }
    }

    /**
     * For example, enterprise name "A" and msg "hi" give "A发送的消息：hi". A null name or message
     * appears as the text null, because of string concatenation.
     */
    private String warnMessageContent(PushHintMessageModel messge) {
        StringBuffer buffer = new StringBuffer();
        String enterpriseName = messge.getEnterpriseName();
        String msg = messge.getMsg();
        return buffer.append(enterpriseName + "发送的消息：").append(msg).toString();
    }

    public void setMessageRedDot(IMessageRedDot red) {
        // Removes any listener whose runtime class name matches the new one before adding it.
        // Registering a new instance of the same class therefore replaces the old one instead of
        // duplicating updates.
        for (int i = 0; i < iMessageRedDotlist.size(); i++) {
            if (red.getClass().getName().equals(iMessageRedDotlist.get(i).getClass().getName())) {
                iMessageRedDotlist.remove(i);
            }
        }
        iMessageRedDotlist.add(red);
    }

    /**
     * 切换用户提示重新加载消息
     */
    public interface IMessageRedDot {
        /**
         * 显示消息红点
         */
        void showRedDot(MessageStatus messageStatus);

        /**
         * Called with true by the database query callback, right after showRedDot.
         */
        void notifyMessageList(boolean isRefresh);
    }
}
