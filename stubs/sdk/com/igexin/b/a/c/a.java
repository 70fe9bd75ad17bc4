// Minimal stand-in for Getui's internal logger named by e.java.
package com.igexin.b.a.c;

import android.util.Log;

public class a {

    public static void b(String message) {
        Log.d("Getui", message);
    }
}
