// Minimal stand-in for Getui's internal state flags named by e.java.
package com.igexin.push.core;

public class g {
    public static boolean h, i, j, l;
    public static long E;
}
