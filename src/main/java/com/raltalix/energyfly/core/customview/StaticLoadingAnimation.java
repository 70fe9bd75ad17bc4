/*
 * Rotation animation about the view's own centre that turns one full circle in discrete jumps,
 * restarting from 0° forever.
 */
package com.raltalix.energyfly.core.customview;

import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;

public class StaticLoadingAnimation extends RotateAnimation {


    public StaticLoadingAnimation(final int petalCount) {
        // The pivot is half the view's width and half its height.
        super(0, 360, RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0.5f);
        // Rotate in petalCount discrete steps instead of smoothly
        setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                // Truncating to int snaps progress to multiples of 1/petalCount. With 14 steps,
                // input 0.53 gives (int) 7.42 = 7, and 7/14 = 0.5, which is the 180° position. The
                // angle holds there until input reaches 8/14.
                return (float) (int) (input * petalCount) / petalCount;
            }
        });
        setRepeatMode(RESTART);
        setRepeatCount(INFINITE);
        setDuration(800);
    }
}
