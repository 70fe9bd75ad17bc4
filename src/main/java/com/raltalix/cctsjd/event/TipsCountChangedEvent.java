/*
 * Immutable event pairing an order type with that type's badge count.
 */
package com.raltalix.cctsjd.event;

/**
 * Weex页面上报的某类订单的角标数量
 */
public class TipsCountChangedEvent {

    private final int type;
    private final int count;

    /**
     * The boxed arguments are unboxed into int fields, so passing null for either throws a
     * NullPointerException.
     */
    public TipsCountChangedEvent(Integer type, Integer count) {
        this.type = type;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
