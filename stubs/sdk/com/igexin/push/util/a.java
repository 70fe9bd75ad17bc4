// Minimal stand-in for Getui's internal time checks named by e.java: nothing is blocked or due.
package com.igexin.push.util;

public class a {

    public static boolean a(long time) {
        return false;
    }

    public static boolean b() {
        return false;
    }
}
