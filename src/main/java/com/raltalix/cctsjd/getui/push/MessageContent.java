/*
 * Receives push broadcasts that carry a JSON payload, keeps only those addressed to the signed-in
 * user, and routes each by its integer "type" to a parser and a handler. onReceive accepts two
 * payload shapes: a nested one under "msgContent" and a flat one. It records each message's type
 * against its id in PushMessageModelDao, then calls pushTypeScreening only when the content's
 * toUserId matches the current user. pushTypeScreening runs two switches in order. The first
 * checks most types against the stored driver type (bus or taxi) and dispatches the parsed models;
 * the second maps list-change types to navigation events on the default EventBus, after which bus
 * drivers also receive a generic CommonPushNotificationEvent.
 */
package com.raltalix.cctsjd.getui.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.raltalix.cctsjd.app.internal.manger.InternalManger;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.CommonNotificationUtil;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.event.CommonPushNotificationEvent;
import com.raltalix.cctsjd.event.GoToCharteredBusOrderEvent;
import com.raltalix.cctsjd.event.GoToCharteredBusReceiptEvent;
import com.raltalix.cctsjd.event.GoToCustomBusOrderEvent;
import com.raltalix.cctsjd.event.GoToRegularBusOrderEvent;
import com.raltalix.cctsjd.getui.manger.BusWarnMessge;
import com.raltalix.cctsjd.getui.manger.CharterBusCancelled;
import com.raltalix.cctsjd.getui.manger.RegularBusCancelled;
import com.raltalix.cctsjd.getui.manger.TaxiCancelled;
import com.raltalix.cctsjd.getui.manger.TaxiWarnMessage;
import com.raltalix.cctsjd.getui.manger.UserBeOffline;
import com.raltalix.cctsjd.getui.model.PushBusCutCarModel;
import com.raltalix.cctsjd.getui.model.PushCCWOrderModel;
import com.raltalix.cctsjd.getui.model.PushCancelOrderModel;
import com.raltalix.cctsjd.getui.model.PushCharteredBusModel;
import com.raltalix.cctsjd.getui.model.PushGoOnBusModel;
import com.raltalix.cctsjd.getui.model.PushHintMessageModel;
import com.raltalix.cctsjd.getui.model.PushOrderRefundModel;
import com.raltalix.cctsjd.getui.model.PushRegualrBusPaidModel;
import com.raltalix.cctsjd.getui.model.PushRegularBusGotonBusModel;
import com.raltalix.cctsjd.getui.model.PushRegularBusOrderModel;
import com.raltalix.cctsjd.getui.model.PushSchoolBusModel;
import com.raltalix.cctsjd.getui.model.PushTaxiCCWOrderModel;
import com.raltalix.cctsjd.getui.model.PushTaxiCancelOrderModel;
import com.raltalix.cctsjd.getui.model.PushTaxiOrderModel;
import com.raltalix.cctsjd.getui.model.PushTaxiWarnModel;
import com.raltalix.cctsjd.getui.model.TaxiPaymentModel;
import com.raltalix.cctsjd.homepage.activity.MainActivity;
import com.raltalix.cctsjd.member.model.DriverInfoEnum.driverType;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;
import com.raltalix.cctsjd.utils.ErosUtils;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModelDao;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a BroadcastReceiver it has onReceive called once per matching Intent, and the whole payload
 * is read from the "getui_sent_data" string extra.
 */
public class MessageContent extends BroadcastReceiver
{

    static  Map<String, String> tipsTitles = new HashMap<String, String>();
    static  Map<String, String> tipsContents = new HashMap<String, String>();


    // 广播接收 onRceive 方法
    public void onReceive(final Context context, Intent intent)
    {
        // 接收推送消息
        String data = intent.getStringExtra("getui_sent_data");

        // A missing or empty extra ends the call with no effect; a JSONException from malformed
        // JSON or a missing required key (type, messageId, content, toUserId) is caught below, so
        // such a message is dropped instead of escaping onReceive.
        if (!CommonUtils.isEmptyOrNullString(data))
        {
            try
            {
                JSONObject jsonObject = new JSONObject(data);
                // optJSONObject returns null when "msgContent" is absent or not an object, which
                // selects the flat branch; e.g.
                // {"msgContent":{"type":401,"content":"..."},"messageId":"m1"} goes here, while
                // {"type":401,"messageId":"m1","content":"..."} goes to the else branch.
                JSONObject pushData = jsonObject.optJSONObject("msgContent");
                if (pushData != null) {

                    int type = pushData.getInt("type");
                    // In the nested shape the id is read from the outer object, not from
                    // msgContent, so both levels must be present or a JSONException drops the
                    // message.
                    String msgId = jsonObject.getString("messageId");
                    // The type is stored before the recipient check, so it is recorded for every
                    // well-formed message, even one later ignored because it targets another user.
                    PushMessageModelDao.getInstance().setFunctionType(msgId, type);
                    String content = pushData.getString("content");
                    // content is itself a JSON string; it is parsed here only to read toUserId,
                    // while the raw string is what the JsonParse methods in pushTypeScreening
                    // receive.
                    JSONObject jsonObjec = new JSONObject(content);
                    // optString yields an empty string when toUserId is absent, so a message
                    // without a recipient returns here instead of throwing from getString.
                    if (CommonUtils.isEmptyOrNullString(jsonObjec.optString("toUserId"))) {
                        return;
                    }
                    String toUserId = jsonObjec.getString("toUserId");

                    // Messages for any other user are ignored silently; equals is called on the
                    // payload value, so a null current user id simply fails the match.
                    if (toUserId.equals(TccApplication.getInstance().getUserId_2())) {
                        // The original broadcast string is forwarded as data, so the nested layout
                        // reaches notification extras and CommonPushNotificationEvent unchanged.
                        pushTypeScreening(context,type,content,msgId,data);
                    }

                }
                else {
                    int type = jsonObject.getInt("type");
                    String msgId = jsonObject.getString("messageId");
                    PushMessageModelDao.getInstance().setFunctionType(msgId, type);
                    String content = jsonObject.getString("content");
                    JSONObject jsonObjec = new JSONObject(content);
                    if (CommonUtils.isEmptyOrNullString(jsonObjec.optString("toUserId"))) {
                        return;
                    }
                    String toUserId = jsonObjec.getString("toUserId");

                    if (toUserId.equals(TccApplication.getInstance().getUserId_2())) {
                        // Rebuilds the nested layout so data looks alike from both branches: type
                        // 401 with id m1 becomes
                        // {"msgContent":{"type":401,"messageId":"m1","content":"..."}}, with key
                        // order left to HashMap.
                        Map<String,Object> map = new HashMap<String, Object>();
                        map.put("type",type);
                        map.put("messageId",msgId);
                        map.put("content",content);
                        Map<String,Object> pushdata = new HashMap<String, Object>();
                        pushdata.put("msgContent",map);
                        pushTypeScreening(context,type,content,msgId,JSON.toJSONString(pushdata));
                    }

                }

            }
            catch (JSONException e)
            {

                // Only JSON errors are caught; the stack trace is printed and the broadcast has no
                // further effect.
                e.printStackTrace();
            }


        }

    }

    /**
     * Synchronized on this receiver instance, so calls through the same instance run one at a
     * time. content is the inner JSON the JsonParse methods read; data is the outer JSON string
     * passed on to notifications and CommonPushNotificationEvent.
     */
    private synchronized void pushTypeScreening(Context context,int type,String content,String msgId,String data) {
        // Set only by the second switch; it stays null for types without a navigation event.
        Object eventObject = null;
        switch (type)
        {
            case MessageType.PUSH_TYPE_LOGOUT:
                // Sent before the device check, so PUSH_TYPE_CLOCK_LOGOUT goes out for every
                // logout push; UserBeOffline.userLogout runs only when the pushed equipmentId
                // equals this device's token.
                ErosUtils.sendTypeMessage(MessageType.PUSH_TYPE_CLOCK_LOGOUT);
                if (JsonParse.insertingCoil(content).getEquipmentId().equals(TccApplication.getInstance().getDeviceToken()))
                {
                    UserBeOffline.userLogout(msgId);//call logout
                }
                break;
            case MessageType.PUSH_TYPE_WARN://消息警告

                // Most cases repeat this guard: a null or different driver type skips the case
                // body, leaving only the second switch and the bus-only event below to run.
                if (DriverInfoDao.getInstance().getDriverType()!=null&& DriverInfoDao.getInstance().getDriverType().equals(driverType.DRIVER_BUS))
                {
                    PushHintMessageModel pushHintMessageModel =JsonParse.hintMessageJsonStr(content);
                    pushHintMessageModel.setMessageId(msgId);
                    BusWarnMessge.getInstance().messageHandling(pushHintMessageModel);
                }

                break;
            case MessageType.TAXI_PAYMENT_SUCCEED:      // 在线支付
                if (DriverInfoDao.getInstance().getDriverType()!=null&& DriverInfoDao.getInstance().getDriverType().equals(driverType.DRIVER_TAXI))
                {
                    TaxiPaymentModel taxiPaymentModel = JsonParse.jsonOnlinePayment(content);
                    taxiPaymentModel.setMessageId(msgId);
                    // The message is marked shown in the database before the payment model is
                    // handed to TaxiCancelled.
                    PushMessageModelDao.getInstance().updataMessShow(msgId,true);
                    TaxiCancelled.getInstance().userPaymentSucceed(taxiPaymentModel);

                }

                break;
            case MessageType.PUSH_TYPE_REGUALRBUS_PAID: //乘客支付

                if (DriverInfoDao.getInstance().getDriverType()!=null&& DriverInfoDao.getInstance().getDriverType().equals(driverType.DRIVER_BUS))
                {
                    PushRegualrBusPaidModel pushRegualrBusPaidModel =JsonParse.jsonRegualrBusPaid(content);
                    pushRegualrBusPaidModel.setMessageId(msgId);
                    InternalManger.getInstance().pushRegualrBusPaid(pushRegualrBusPaidModel);
                }
                break;
            case MessageType.PUSH_TYPE_PAYED_ORDER://包车支付

                if (DriverInfoDao.getInstance().getDriverType()!=null&& DriverInfoDao.getInstance().getDriverType().equals(driverType.DRIVER_BUS))
                {
                    // Same parser and EventBus post as PUSH_TYPE_OFFLINE_ORDER, so subscribers
                    // receive a PushCharteredBusModel for either type and cannot tell them apart
                    // by class.
                    PushCharteredBusModel pushCharteredBusModel = JsonParse.jobPayedJsonStr(content);
                    pushCharteredBusModel.setMessageId(msgId);
                    EventBus.getDefault().post(pushCharteredBusModel);
                }
                break;

            case MessageType.PUSH_TYPE_REGUALRBUS_GET_ON_BUS: //乘客上车

                if (DriverInfoDao.getInstance().getDriverType()!=null&& DriverInfoDao.getInstance().getDriverType().equals(driverType.DRIVER_BUS))
                {
                    PushRegularBusGotonBusModel pushRegularBusGotonBusModel = JsonParse.jsonRegualrBusGotOnBus(content);
                    pushRegularBusGotonBusModel.setMessageId(msgId);
                    InternalManger.getInstance().pushRegualrBusUserGotonBus(pushRegularBusGotonBusModel);
                }
                break;
            // Refund and driver-cancel pushes share one parser and one handler.
            case MessageType.PUSH_TYPE_REFUND_ORDER:
            case MessageType.PUSH_TYPE_OFFLINE_ORDER_CANCEL:

                if (DriverInfoDao.getInstance().getDriverType()!=null&& DriverInfoDao.getInstance().getDriverType().equals(driverType.DRIVER_BUS))
                {
                    PushOrderRefundModel pushOrderRefundModel = JsonParse.refundOrderJsonStr(content);
                    pushOrderRefundModel.setMessageId(msgId);
                    CharterBusCancelled.getInstance().showCharterBusMessage(pushOrderRefundModel);
                }
                break;

            // For 401, 402 and 303 this switch only marks the message shown; their navigation
            // event comes from the second switch.
            case MessageType.PUSH_TYPE_BUS_TICKET_LIST_CHANGED:
                if (DriverInfoDao.getInstance().getDriverType()!=null&& DriverInfoDao.getInstance().getDriverType().equals(driverType.DRIVER_BUS))
                {
                    PushMessageModelDao.getInstance().updataMessShow(msgId, true);//更新数据库显示状态
                }
                break;

            case MessageType.PUSH_TYPE_BUS_REQUEST_LIST_CHANGED:
                if (DriverInfoDao.getInstance().getDriverType()!=null&& DriverInfoDao.getInstance().getDriverType().equals(driverType.DRIVER_BUS))
                {
                    PushMessageModelDao.getInstance().updataMessShow(msgId, true);
                }
                break;

            case MessageType.PUSH_TYPE_VOICE_BROADCAST:

                if (DriverInfoDao.getInstance().getDriverType()!=null&& DriverInfoDao.getInstance().getDriverType().equals(driverType.DRIVER_BUS))
                {
                    PushMessageModelDao.getInstance().updataMessShow(msgId, true);//更新数据库显示状态
                }
                break;

            case MessageType.PUSH_TYPE_OFFLINE_ORDER:

                if (DriverInfoDao.getInstance().getDriverType()!=null&& DriverInfoDao.getInstance().getDriverType().equals(driverType.DRIVER_BUS))
                {
                    PushCharteredBusModel pushCharteredBusModel = JsonParse.jobPayedJsonStr(content);
                    pushCharteredBusModel.setMessageId(msgId);
                    EventBus.getDefault().post(pushCharteredBusModel);
                }
                break;

            case MessageType.PUSH_TYPE_BUS_ORDER://推送发车通知

                if (DriverInfoDao.getInstance().getDriverType()!=null&& DriverInfoDao.getInstance().getDriverType().equals(driverType.DRIVER_BUS))
                {
                    PushRegularBusOrderModel pushRegularBusOrderModel = JsonParse.freeRideJsonStr(content);
                    pushRegularBusOrderModel.setMessageId(msgId);
                    EventBus.getDefault().post(pushRegularBusOrderModel);

                }
                break;
            case MessageType.PUSH_TYPE_CANCEL_ORDER: //取消定制订单

                if (DriverInfoDao.getInstance().getDriverType()!=null&& DriverInfoDao.getInstance().getDriverType().equals(driverType.DRIVER_BUS))
                {
                    PushCancelOrderModel pushCancelOrderModel = JsonParse.cancelOrderJsonStr(content);
                    pushCancelOrderModel.setMessageId(msgId);
                    RegularBusCancelled.getInstance().showRegularBusMessage(pushCancelOrderModel);
                }
                break;
            case MessageType.PUSH_TYPE_CCW_ORDER://在车上给大巴司机推送的消息体

                if (DriverInfoDao.getInstance().getDriverType()!=null&& DriverInfoDao.getInstance().getDriverType().equals(driverType.DRIVER_BUS))
                {
                    PushCCWOrderModel pushCCWOrderModel = JsonParse.cceOrderJsonStr(content);
                    pushCCWOrderModel.setMessageId(msgId);
                    EventBus.getDefault().post(pushCCWOrderModel);
                }
                break;
            case MessageType.PUSH_TYPE_TAXI_CANCEL_ORDER: // 约车消息体（取消   待接单）

                if (DriverInfoDao.getInstance().getDriverType()!=null&&DriverInfoDao.getInstance().getDriverType().equals(driverType.DRIVER_TAXI)) {


                    PushTaxiCancelOrderModel pushTaxiCancelOrderModel = JsonParse.PushTaxiString(content);
                    pushTaxiCancelOrderModel.setMessageId(msgId);
                    TaxiCancelled.getInstance().showTaxiMessage(pushTaxiCancelOrderModel);
                }
                break;

            case MessageType.TITLE_SCHOOLBUS: // 上学班车消息体

                if (DriverInfoDao.getInstance().getDriverType()!=null&&DriverInfoDao.getInstance().getDriverType().equals(driverType.DRIVER_BUS)) {

                    PushSchoolBusModel pushSchoolBusModel = JsonParse.pushSchoolBusJson(content);
                    pushSchoolBusModel.setMessageId(msgId);
                    EventBus.getDefault().post(pushSchoolBusModel);
                }
                break;

            case MessageType.TITLE_USER_SUBMIT_ON_BUS: // 乘客已上班车

                if (DriverInfoDao.getInstance().getDriverType()!=null&&DriverInfoDao.getInstance().getDriverType().equals(driverType.DRIVER_BUS)) {

                    PushGoOnBusModel pushGoOnBusModelModel = JsonParse.pushGoOnBusJson(content);
                    pushGoOnBusModelModel.setMessageId(msgId);
                    // Unlike the other cases that post a model on EventBus, this one also marks
                    // the message shown before posting.
                    PushMessageModelDao.getInstance().updataMessShow(msgId,true);//更新数据库显示状态
                    EventBus.getDefault().post(pushGoOnBusModelModel);

                }
                break;
            case MessageType.PUSH_TYPE_TAXI_ORDER:

                if (DriverInfoDao.getInstance().getDriverType()!=null&& DriverInfoDao.getInstance().getDriverType().equals(driverType.DRIVER_TAXI))
                {
                    PushTaxiOrderModel model = JsonParse.jsonPushTaxi(content);
                    model.setMessageId(msgId);
                    EventBus.getDefault().post(model);
                }
                break;
            case MessageType.PUSH_TYPE_TAXI_CANCEL://乘客取消订单

                if (DriverInfoDao.getInstance().getDriverType()!=null&&DriverInfoDao.getInstance().getDriverType().equals(driverType.DRIVER_TAXI)) {
                    PushTaxiCCWOrderModel pushTaxiCCWOrderModel = JsonParse.jsonTaxiCCWOrder(content);
                    pushTaxiCCWOrderModel.setMesssageId(msgId);
                    EventBus.getDefault().post(pushTaxiCCWOrderModel);
                }

                break;
            case MessageType.PUSH_TYPE_TAXI_WARN:
                if (DriverInfoDao.getInstance().getDriverType()!=null&&DriverInfoDao.getInstance().getDriverType().equals(driverType.DRIVER_TAXI)) {

                    PushTaxiWarnModel pushTaxiWarnModel = JsonParse.PushTaxiWarnJson(content);
                    pushTaxiWarnModel.setMessageId(msgId);
                    TaxiWarnMessage.getInstance().messageHandling(pushTaxiWarnModel);

                }
                break;
            case MessageType.PUSH_TYPE_BUS_CUTCAR://暂停车辆服务

                if (DriverInfoDao.getInstance().getDriverType()!=null&& DriverInfoDao.getInstance().getDriverType().equals(driverType.DRIVER_BUS))
                {
                    JsonParse jsonParse = new JsonParse();
                    PushBusCutCarModel pushBusCutCarModel = JsonParse.jsonBusCutCar(content);
                    pushBusCutCarModel.setMessageId(msgId);
                    InternalManger.getInstance().pushBusCutCar(pushBusCutCarModel);
                }
                break;
            // These eight types share one path for bus drivers: content is parsed with fastjson
            // into a map, the message is marked shown, and while the app is in the background a
            // system notification replaces all event posting.
            case MessageType.PUSH_TYPE_CUSTOMER_BUY_TICKET_SUCCESSFUL:
            case MessageType.PUSH_TYPE_CUSTOM_BUS_ORDER_LIST_CHANGED:   // 定制车订单列表发生变化
            case MessageType.PUSH_TYPE_CHARTERED_BUS_RECEIPT_ORDER_LIST_CHANGED:
            case MessageType.PUSH_TYPE_CHARTERED_BUS_ORDER_LIST_CHANGED:
            case MessageType.PUSH_TYPE_231:
            case MessageType.PUSH_TYPE_232:
            case MessageType.PUSH_TYPE_BUS_NEW_ORDER_PUSH_NOTIFICATION:
            case MessageType.PUSH_TYPE_304:
                if (DriverInfoDao.getInstance().getDriverType()!=null&&DriverInfoDao.getInstance().getDriverType().equals(driverType.DRIVER_BUS)) {
                    // The map is only used to pull the "message" field for the notification body;
                    // messageId is added, but only "message" is read back.
                    Map<String,Object> map = JSON.parseObject(content,new TypeReference<Map<String,Object>>(){});
                    map.put("messageId",msgId);
                    PushMessageModelDao.getInstance().updataMessShow(msgId, true);//更新数据库显示状态
                    // In the foreground, or for a driver who is not a bus driver, control falls
                    // through into default and on to the second switch, so no notification is
                    // shown.
                    if (TccApplication.getInstance().isBackground()) {
                        // The "message" field of content becomes the notification body.
                        // The tap hands MainActivity.onNewIntent the extras it reads.
                        Bundle extras = new Bundle();
                        extras.putString(MainActivity.NEW_INTENT_TYPE, MainActivity.NOTIFICATION_KEY_TYPE_VALUE);
                        extras.putString(MainActivity.NOTIFICATION_KEY_USER_ID, TccApplication.getInstance().getUserId_2());
                        extras.putInt(MainActivity.NOTIFICATION_KEY_PUSH_TYPE, type);
                        extras.putString(MainActivity.NOTIFICATION_KEY_EXTRA_DATA, data);
                        // A missing "message" field gives an empty body rather than null.
                        CommonNotificationUtil.show(context,type,"通村村司机端",map.get("message") != null ? map.get("message").toString() : "",extras);
                        // 后台时只显示通知，不再分发事件
                        return;
                    }
                }
            default:
                break;
        }

        // Runs for every type that did not return above, with no driver-type check, so list-change
        // types post their event for any signed-in driver; e.g. 301, 303 and 304 all post a
        // GoToCharteredBusReceiptEvent.
        switch (type) {
            case MessageType.PUSH_TYPE_CHARTERED_BUS_RECEIPT_ORDER_LIST_CHANGED:
            case MessageType.PUSH_TYPE_VOICE_BROADCAST:
            case MessageType.PUSH_TYPE_304:
                eventObject = new GoToCharteredBusReceiptEvent();
                break;
            case MessageType.PUSH_TYPE_CHARTERED_BUS_ORDER_LIST_CHANGED:
                eventObject = new GoToCharteredBusOrderEvent();
                break;
            case MessageType.PUSH_TYPE_CUSTOM_BUS_ORDER_LIST_CHANGED:
                eventObject = new GoToCustomBusOrderEvent();
                break;
            case MessageType.PUSH_TYPE_231:
            case MessageType.PUSH_TYPE_BUS_TICKET_LIST_CHANGED:
            case MessageType.PUSH_TYPE_232:
            case MessageType.PUSH_TYPE_BUS_REQUEST_LIST_CHANGED:
                eventObject = new GoToRegularBusOrderEvent();
                break;
            default:
                eventObject = null;
                break;
        }
        if (eventObject != null) {
            EventBus.getDefault().post(eventObject);
        }

        // Bus drivers get this for every type that reaches here, including taxi types and types
        // with no case above, carrying the type and the data string; background pushes of the
        // eight grouped types returned earlier and get neither event.
        if (DriverInfoDao.getInstance().getDriverType()!=null&&DriverInfoDao.getInstance().getDriverType().equals(driverType.DRIVER_BUS)) {
            EventBus.getDefault().post(new CommonPushNotificationEvent(type,data));
        }

    }
}
