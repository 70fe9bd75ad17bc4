/*
 * Masks phone numbers for display.
 */
package com.raltalix.cctsjd.utils;

public class RxDataTool {

    /**
     * 隐藏手机号中间4位，如13812345678为"138****5678"；不是11位时原样返回
     */
    public static String hideMobilePhone4(String mobile) {
        // Only the length is checked: a null input comes back null, and "1381234567" (10
        // characters) comes back unchanged.
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
