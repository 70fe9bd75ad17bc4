/*
 * Converts amounts in fen into yuan text.
 */
package com.raltalix.cctsjd.utils;

import java.math.BigDecimal;

public class AmountUtils {

    /**
     * 金额分转元，保留两位小数，如1234为"12.34"
     */
    public static String changeF2Y(Long amount) {
        // For example 100 gives "1.00" and 5 gives "0.05"; a null amount throws on unboxing.
        return BigDecimal.valueOf(amount).divide(new BigDecimal(100)).setScale(2).toString();
    }
}
