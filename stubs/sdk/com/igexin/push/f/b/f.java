// Minimal stand-in for Getui's internal holder of the polling task e, named by e.java.
package com.igexin.push.f.b;

public class f {
    public static final e a = new e();
}
