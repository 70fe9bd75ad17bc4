/*
 * Defines integer codes for regular bus order states, from creation through cancellation,
 * acceptance, payment and rating, plus two payment-type codes.
 */
package com.raltalix.cctsjd.order.common;

public class RegularBusOrderStatus {

    public static final int STATUS_CREATE = 1;//新创建
    public static final int STATUS_CALL_TIMEOUT = 2;//呼叫超时
    public static final int STATUS_CALL_CANCEL = 3;//呼叫取消
    public static final int STATUS_USER_CANCEL = 4;//订单取消
    public static final int STATUS_DRIVER_CANCEL = 5;//司机取消订单
    public static final int STATUS_SYSTEM_CLOSE = 6;//系统关闭
    public static final int STATUS_DRIVER_REFUSE = 7;//司机拒绝接单
    public static final int STATUS_DRIVER_AGREE = 8;//司机同意接单
    public static final int STATUS_PAYMENT_END = 10;//支付完成
    public static final int STATUS_EVALUATE_END = 11;//支付完成，评价完成
    public static final int STATUS_PAYMENT_NO_RECEIVE = 12;//司机未收款
    public static final int STATUS_DRIVER_CLOSE = 13;//司机关闭订单
    /**
     * Payment-type codes overlap the status numbers (1 is also STATUS_CREATE), so a value means a
     * pay type only when it is read from a pay-type field.
     */
    public static final int PAYTYPE_WEIXIN = 1;//微信支付
    public static final int PAYTYPE_OFFLINE = 0;//线下支付

}
