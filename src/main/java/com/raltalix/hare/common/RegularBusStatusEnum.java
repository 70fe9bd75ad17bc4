package com.raltalix.hare.common;

/**
 * 易达车 状态 码
 */
public class RegularBusStatusEnum {


    /**
     * 创建订单
     */

    public static final int CREATE_ORDER = 1;//创建订单


    /**
     * 用户选择支付方式
     */
    public static final int USER_SELECT_PAY = 8;//用户选择支付方式


    /**
     * 用户选择线下支付
     */

    public static final int USER_OFFLINE_PAYMENT = 9;//用户选择线下支付


    /**
     * 用户取消
     */
    public static final int USER_CANCEL = 15;//用户取消


    /**
     * 用户未接单取消
     */
    public static final int DRIVER_NOT_ORDER_USER_CANCEL = 20;//用户未接单取消


    /**
     * 用户接单取消
     */
    public static final int DRIVER_ORDER_USER_CANCEL = 21;//用户接单取消


    /**
     * 司机接单取消
     */
    public static final int DRIVER_ORDER_DRIVER_CANCEL = 22;//司机接单取消

    /**
     * 司机已接单
     */
    public static final int DRIVER_ORDER_RECEIVING = 23;//司机已接单


    /**
     * 司机到达上车点
     */
    public static final int DRIVER_RECEIVE_USER = 24;//司机到达上车点


    /**
     * 出发上车
     */
    public static final int DRIVER_BRING_UP = 25;//出发上车


    /**
     * 司机接到用户
     */
    public static final int USER_ON_CAR = 26;//司机接到用户


    /**
     * 待评价
     */
    public static final int COMPLETE_ORDER = 30;//待评价




    /**
     * 订单结束
     */
    public static final int END_OF_THE_ORDER = 19;//订单结束







    /**
     * 用户评价司机
     */
    public static final int USER_EVALUATE_DRIVER = 16;//用户评价司机

}
