// Minimal stand-in for a Getui internal connection manager named by e.java; g() does nothing here.
package com.igexin.push.d;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    public void g() {
    }
}
