/*
 * Maps business-type constants to integer codes 1 to 4 and back: getValue gives a constant's code,
 * and valueOf(int) turns a code into a constant.
 */
package com.raltalix.cctsjd.order.common;

import java.util.NoSuchElementException;

public enum BusinessTypeEnum {

    CUSTOM_BUS(1),
    BUS(2),
    CHARTERED_BUS(3),
    LOGISTICS(4);

    private int value;

    BusinessTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Codes 1, 2 and 3 return CUSTOM_BUS, BUS and CHARTERED_BUS; any other int has no case and
     * throws NoSuchElementException.
     */
    public static BusinessTypeEnum valueOf(int value) {
        switch (value) {
            case 1:
                return CUSTOM_BUS;
            case 2:
                return BUS;
            case 3:
                return CHARTERED_BUS;
            default:
                throw new NoSuchElementException();
        }
    }
}
