/*
 * Receives PushManager callbacks and relays the ones the app uses to AppBase as Android Messages.
 * what 0 carries the client id, and what 1 carries a transparent message payload decoded to a
 * string. When the client id arrives empty, or the service reports offline, it initializes the SDK
 * and registers this service again. Other callbacks only log or do nothing.
 */
package com.raltalix.energyfly.core.eros;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.raltalix.energyfly.core.Base.AppBase;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

public class ZIntentService extends GTIntentService {

    private static final String TAG = "ZIntentService";
    private static int cnt = 0;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // A null payload is logged and dropped, so AppBase gets no message for it.
        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        }
        else {
            // new String(byte[]) uses the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            Log.e(TAG, "receiver payload = " + data);
            sendMessage(data, 1);
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        // An empty id is not forwarded; instead the SDK is initialized and this intent service
        // registered again, repeating Eros's startup steps.
        if (TextUtils.isEmpty(clientid)) {
            PushManager.getInstance().initialize(context, ZPushService.class);
            PushManager.getInstance().registerPushIntentService(context, ZIntentService.class);
        } else {
            sendMessage(clientid, 0);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
        // Going offline triggers the same re-initialization; coming online only logs.
        if (!online) {
            PushManager.getInstance().initialize(context, ZPushService.class);
            PushManager.getInstance().registerPushIntentService(context, ZIntentService.class);
        }
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage msg) {
    }

    /**
     * Maps the SDK result code to a readable message for the debug log; codes missing from the
     * switch keep the unknown-error text. Integer.valueOf throws NumberFormatException for a null
     * or non-numeric code.
     */
    private void setTagResult(SetTagCmdMessage setTagCmdMessage) {
        String sn = setTagCmdMessage.getSn();
        String code = setTagCmdMessage.getCode();

        String text = "设置标签失败, 未知异常";
        switch (Integer.valueOf(code)) {
            case 0:
                text = "设置标签成功";
                break;

            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;

            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;

            case 20003:
                text = "设置标签失败, 标签重复";
                break;

            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;

            case 20005:
                text = "设置标签失败, 未知异常";
                break;

            case 20006:
                text = "设置标签失败, tag 为空";
                break;

            case 20008:
                text = "还未登陆成功";
                break;

            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;

            case 20010:
                text = "已存 tag 超过限制";
                break;

            default:
                break;
        }

        Log.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    /**
     * Gathers the feedback fields into one debug log line; none of the values are forwarded.
     */
    private void feedbackResult(FeedbackCmdMessage feedbackCmdMessage) {
        String appid = feedbackCmdMessage.getAppid();
        String taskid = feedbackCmdMessage.getTaskId();
        String actionid = feedbackCmdMessage.getActionId();
        String result = feedbackCmdMessage.getResult();
        long timestamp = feedbackCmdMessage.getTimeStamp();
        String cid = feedbackCmdMessage.getClientId();

        Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

    /**
     * Message.obtain takes an instance from the global pool when one is free; what tells AppBase
     * which kind of string obj holds.
     */
    private void sendMessage(String msg, int what) {
        Message message = Message.obtain();

        message.what = what;
        message.obj = msg;

        AppBase.getInstance().sendMessage(message);
    }
}
