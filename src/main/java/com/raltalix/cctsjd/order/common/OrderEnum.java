/*
 * Holds a nested enum naming two map kinds, pushed orders and listed orders.
 */
package com.raltalix.cctsjd.order.common;

public class OrderEnum {
    public enum mapType {
        PUSH_ORDER,LIST_ORDER
    }
}
