/*
 * Holds the relative endpoint paths for the logistics module. Each path is appended to an
 * environment-specific base address. The request paths are posted to, while the four page paths
 * are only returned to the caller as full addresses.
 */
package com.cyranex.cct.raltalix.com.smalllogistics;

public class Constant {

    /**
     * Posted by getOrderCarJobCount with the fixed fields userType "5" and states "-1,0,4".
     */
    public static final String ORDER_CAR_JOB_COUNT = "app/admin/orderJob/getOrderCarJobCount";

    //接单
    public static final String ACCEPT_ORDER_SCAN = "hera-logistic/v5/accept/acceptOrderScan";
    //流水号
    public static final String CHECK_ITEM_NO_REPEAT = "hera-logistic/v5/accept/checkItemNoRepeat";
    //勾选大车电子派单及生成流水单号
    public static final String SENDING_MANAGEMENT_NUM = "hera-logistic/v5/accept/sendingManagementNum";
    //自动截单
    public static final String ACCEPT_ORDER_TRANSFER_COUNT = "hera-logistic/v5/accept/acceptOrderTransferCount";
    //h5页面
    public static final String CHARTERED_LOGISTICS_H5 = "app/user-chartered_logistics_app";
    public static final String LOGISTICS_ORDERS_H5 = "app/user-my_mail_2";
    public static final String SMALL_LOGISTICS_H5 = "app/accept_app-reservation-index";
    public static final String MY_H5 = "app/accept_app-self-userCenter";

    //运单完成签单
    public static final String SCAN_RECEIPT = "logistics-api/v1/driver/scanReceipt";
}
