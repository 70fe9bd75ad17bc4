package com.raltalix.cctsjd.app.manger;

import android.app.Activity;

import com.raltalix.cctsjd.member.activity.DriverTypeActivity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open activities: screens push themselves when created and pop when closed.
 */
public class TccActivityManager {
    private static TccActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized TccActivityManager getInstance() {
        if (instance == null) {
            instance = new TccActivityManager();
        }
        return instance;
    }

    /**
     * Called by the screens' onStart/onStop; AppBase already tracks foreground and background
     * (isBackground()), so nothing is kept here.
     */
    public static void setBackgroudMode(boolean mode) {
    }

    public void pushOneActivity(Activity activity) {
        activityStack.remove(activity);
        activityStack.push(activity);
    }

    /** Removes the activity and finishes it if it is not finishing already. */
    public void popOneActivity(Activity activity) {
        activityStack.remove(activity);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Closes the top activity. */
    public void popAcitivity() {
        if (!activityStack.isEmpty()) {
            popOneActivity(activityStack.peek());
        }
    }

    /** The top activity, or null when none is open. */
    public Activity getLastActivity() {
        return activityStack.isEmpty() ? null : activityStack.peek();
    }

    /**
     * After a logout the callers open DriverTypeActivity (CLEAR_TOP); this closes every other
     * open screen.
     */
    public void popNonTabMainActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!(activity instanceof DriverTypeActivity)) {
                popOneActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            popOneActivity(activity);
        }
    }
}
