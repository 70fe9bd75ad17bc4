// Stand-in for Eros's RouterTracker: the stack of open router pages.
package com.eros.framework.adapter.router;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class RouterTracker {
    private static final List<Activity> sPages = new ArrayList<>();

    public static void push(Activity page) {
        sPages.add(page);
    }

    public static void remove(Activity page) {
        sPages.remove(page);
    }

    /** Finishes the top router page. */
    public static void pop() {
        if (!sPages.isEmpty()) {
            sPages.remove(sPages.size() - 1).finish();
        }
    }
}
