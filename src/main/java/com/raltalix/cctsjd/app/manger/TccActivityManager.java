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
    private static boolean backgroudMode;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized TccActivityManager getInstance() {
        if (instance == null) {
            instance = new TccActivityManager();
        }
        return instance;
    }

    /** Set by the screens' onStart/onStop when the whole app enters or leaves the background. */
    public static void setBackgroudMode(boolean mode) {
        backgroudMode = mode;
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
