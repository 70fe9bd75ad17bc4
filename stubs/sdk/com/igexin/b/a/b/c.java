// Minimal stand-in for Getui's internal task scheduler named by e.java; scheduling does nothing here.
package com.igexin.b.a.b;

import com.igexin.push.f.b.h;

public class c {
    private static final c INSTANCE = new c();

    public static c b() {
        return INSTANCE;
    }

    public void a(h task, boolean b1, boolean b2) {
    }
}
