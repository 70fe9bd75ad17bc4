// Stand-in for the Tencent open SDK's Util: only its empty-string check is used.
package com.tencent.open.utils;

public class Util {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
