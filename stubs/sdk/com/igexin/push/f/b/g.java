// Minimal stand-in for a Getui internal task named by e.java; h() does nothing here.
package com.igexin.push.f.b;

public class g {
    private static final g INSTANCE = new g();

    public static g g() {
        return INSTANCE;
    }

    public void h() {
    }
}
