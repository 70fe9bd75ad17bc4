/*
 * Groups two nested enums: the kinds of order-info query and the four order types.
 */
package com.raltalix.cctsjd.order.common;

public class OrderManagerEnum {

    public enum queryOrderInfoType{
        QUERY_ORDER_INFO,CANCEN_ORDER,QUERY_USER_PHONE
    }

    public enum orderType{
        REGULAR_BUS_ORDER,CHARTER_BUS_ORDER,SCHOOL_BUS_ORDER,TAXI_BUS_ORDER
    }
}
