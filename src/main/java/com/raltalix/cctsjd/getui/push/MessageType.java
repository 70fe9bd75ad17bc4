/*
 * Integer codes matched against the push payload's "type" field in
 * MessageContent.pushTypeScreening. As compile-time constants they serve as switch case labels, so
 * any two used there must keep distinct values or that switch no longer compiles.
 */
package com.raltalix.cctsjd.getui.push;

public class MessageType {
    public static final int TAXI_PAYMENT_SUCCEED=132;

    public static final int TITLE_SCHOOLBUS=130;   // 上学班车订单

    public static final int TITLE_USER_SUBMIT_ON_BUS=129;  // 用户已上车

    public static final int PUSH_TYPE_CUSTOMER_BUY_TICKET_SUCCESSFUL=230;   // 机关用户购买成功，司机收到新订单推送
                                                                            // 学生车，机构车，民营车推送
    public static final int PUSH_TYPE_231=231;
    /**
     * Like 231, for bus drivers it shows a notification in the background and otherwise leads to a
     * GoToRegularBusOrderEvent.
     */
    public static final int PUSH_TYPE_232=232;
    public static final int PUSH_TYPE_CUSTOM_BUS_ORDER_LIST_CHANGED=133;    // 定制车订单列表发生变化

    public static final int PUSH_TYPE_CHARTERED_BUS_RECEIPT_ORDER_LIST_CHANGED=301;
    public static final int PUSH_TYPE_CHARTERED_BUS_ORDER_LIST_CHANGED=302;
    /**
     * Bus drivers only have the message marked shown; the second switch then posts
     * GoToCharteredBusReceiptEvent for it.
     */
    public static final int PUSH_TYPE_VOICE_BROADCAST=303;
    public static final int PUSH_TYPE_304=304; // 包车及专线班车新订单解冻通知

    public static final int PUSH_TYPE_BUS_TICKET_LIST_CHANGED=401; // 专线班车订单列表发生变化（订单创建、取消、改签、支付后、已上车）
    public static final int PUSH_TYPE_BUS_REQUEST_LIST_CHANGED=402; // 包车及专线班车新需求推送通知

    public static final int PUSH_TYPE_LOGOUT=8;   // 接收到“8”后，退出登录。

    public static final int PUSH_TYPE_WARN=110; // 消息警告
    public static final int PUSH_TYPE_OFFLINE_ORDER=113; // 司机确认订单
    public static final int PUSH_TYPE_REFUND_ORDER=115; // 司机退单
    public static final int PUSH_TYPE_OFFLINE_ORDER_CANCEL=121; // 司机取消订单
    public static final int PUSH_TYPE_TAXI_ORDER=122; // 约车订单
    public static final int PUSH_TYPE_TAXI_CANCEL_ORDER=128; // 约车关闭接口
    public static final int PUSH_TYPE_REGUALRBUS_GET_ON_BUS=210;  // 用户刷卡（班车）
    public static final int PUSH_TYPE_REGUALRBUS_PAID=206;
    public static final int PUSH_TYPE_BUS_NEW_ORDER_PUSH_NOTIFICATION=250;  // 专线班车新订单解冻通知
    public static final int PUSH_TYPE_PAYED_ORDER=220; // 包车
    public static final int PUSH_TYPE_BUS_ORDER=200; // 专线班车
    public static final int PUSH_TYPE_CANCEL_ORDER=201; // 专线班车
    public static final int PUSH_TYPE_CCW_ORDER=208; // 专线班车
    public static final int PUSH_TYPE_BUS_CUTCAR =221;   // 大巴业务不可用

    public static final int PUSH_TYPE_APP_BACKGTOUND=2002;
    public static final int PUSH_TYPE_APP_FOREGROUND=2003;
    /**
     * Not matched as an incoming type; the logout case passes this value to
     * ErosUtils.sendTypeMessage.
     */
    public static final int PUSH_TYPE_CLOCK_LOGOUT=2000;
    public static final int PUSH_TYPE_TAXI_CANCEL=1151005;
    public static final int PUSH_TYPE_TAXI_WARN=1151110;
}
