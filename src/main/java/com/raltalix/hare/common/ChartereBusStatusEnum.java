package com.raltalix.hare.common;

/**
 * 包车 状态 码
 */
public class ChartereBusStatusEnum {


    /**
     * 创建订单
     */
    public static final int STATUS_CREATE = 1;

    /**
     * 用户取消订单
     */
    public static final int STATUS_CANCEL_USER = 2;

    /**
     * 调度取消订单
     */
    public static final int STATUS_CANCEL_DISPATCH = 3;


    /**
     * 调度同意接单
     */
    public static final int STATUS_DISPATCH_AGREE = 4;


    /**
     * 调度拒绝接单
     */
    public static final int STATUS_DISPATCH_REFUSE = 5;


    /**
     * 公司运营同意接单
     */
    public static final int STATUS_COMPANY_AGREE = 6;


    /**
     * 公司运营拒绝接单
     */
    public static final int STATUS_COMPANY_REFUSE = 7;


    /**
     * 运管同意接单
     */

    public static final int STATUS_YUNGUAN_AGREE = 8;

    /**
     * 运管不同意接单
     */

    public static final int STATUS_YUNGUAN_REFUSE = 9;


    /**
     * 待支付
     */
    public static final int STATUS_PAYMENT_WAIT = 10;


    /**
     * 已支付
     */
    public static final int STATUS_PAYMENT_END = 11;


    /**
     * 退款中
     */
    public static final int STATUS_REFUNDING = 12;


    /**
     * 退款完成
     */
    public static final int STATUS_REFUNDED = 13;


    /**
     * 行程结束 待点评
     */

    public static final int STATUS_COMPLETE = 14;


    /**
     * 已点评
     */
    public static final int STATUS_EVALUATED = 15;

}
