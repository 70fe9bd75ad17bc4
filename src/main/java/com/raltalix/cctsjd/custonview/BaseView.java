/*
 * Abstract LinearLayout base that keeps its context as an Activity and offers empty lifecycle
 * hooks for subclasses to override; onDestroy drops the Activity reference.
 */
package com.raltalix.cctsjd.custonview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 基础VIEW
 */
public abstract class BaseView extends LinearLayout {

    protected Activity mMainActivity;
    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast throws ClassCastException if the view is built with a context that is not an
        // Activity, such as an application context.
        mMainActivity = (Activity) context;
    }


    public void onCreate(Bundle savedInstanceState) {
    };

    public void onStart() {
    };

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle state) {
    }


    public void onDestroy() {
        mMainActivity = null;
    }
    
}
