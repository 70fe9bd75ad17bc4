/*
 * Turns a taxi warning push into user-visible signals. It posts a background notification, marks
 * the stored message as shown, then raises the visible red-dot state in two ways: it posts a
 * MessageStatus on the default EventBus and calls each ITaxiMessageRedDot listener. Listeners come
 * from setMessageRedDot, which keeps one per class.
 */
package com.raltalix.cctsjd.getui.manger;

import android.app.Activity;

import com.raltalix.cctsjd.app.manger.TccActivityManager;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.ZXBusUtil;
import com.raltalix.cctsjd.getui.model.PushTaxiWarnModel;
import com.raltalix.cctsjd.member.model.MessageStatus;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModelDao;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TaxiWarnMessage {

    /**
     * Screens to notify; setMessageRedDot replaces an older entry of the same class.
     */
    private List<ITaxiMessageRedDot> iMessageRedDotlist;
    private static TaxiWarnMessage tInstance;

    private TaxiWarnMessage(){
        iMessageRedDotlist = new ArrayList<>();
    }

    public static TaxiWarnMessage getInstance(){
        if (tInstance == null){
            synchronized (TaxiWarnMessage.class){
                if (tInstance == null){
                    tInstance = new TaxiWarnMessage();
                }
            }
        }
        return tInstance;
    }

    /**
     * push warn message handling
     */
    public void messageHandling(PushTaxiWarnModel tPushTaxiWarn){
        Activity activity = TccActivityManager.getInstance().getLastActivity();
        if (ZXBusUtil.isApplicationBroughtToBackground(TccApplication.mInstance.getApplicationContext())) {
            TccNotifyManager.showRegularBusCanceOrder(activity,"通村村消息提醒",warnMessageContent(tPushTaxiWarn));
        }
        // The message is marked shown whether or not a notification was posted.
        PushMessageModelDao.getInstance().updataMessShow(tPushTaxiWarn.getMessageId(), true);
        notifyShowRedDot();
        if (iMessageRedDotlist != null){
            // Each listener receives this same new status object, separate from the one posted on
            // EventBus.
            MessageStatus status = new MessageStatus();
            status.setStatus(MessageStatus.MessageShowType.V_VISIBLE);
            for (ITaxiMessageRedDot iterator : iMessageRedDotlist){
                iterator.showRedDot(status);
            }
        }
    }

    private void notifyShowRedDot(){

        MessageStatus status = new MessageStatus();
        status.setStatus(MessageStatus.MessageShowType.V_VISIBLE);
        // Reaches subscribers registered with the default EventBus, independent of the listener
        // list.
        EventBus.getDefault().post(status);
    }


    private String warnMessageContent(PushTaxiWarnModel model){
        StringBuffer buffer = new StringBuffer();
        // Example: sender "X" and message "Y" give "X发送的消息：Y".
        buffer.append(model.getFrom() + "发送的消息：");
        buffer.append(model.getMsg());

        return buffer.toString();
    }

    /**
     * Removes an earlier listener of the same class before appending the new one.
     */
    public void setMessageRedDot(ITaxiMessageRedDot iMessageRedDot){
        for (int i = 0; i<iMessageRedDotlist.size(); i++){
            if (iMessageRedDot.getClass().getName().equals(iMessageRedDotlist.get(i).getClass().getName())){
                iMessageRedDotlist.remove(i);
            }
        }
        iMessageRedDotlist.add(iMessageRedDot);
    }



    /**消息小红点显示接口*/
    public interface ITaxiMessageRedDot{
        void showRedDot(MessageStatus msg);
    }
}
