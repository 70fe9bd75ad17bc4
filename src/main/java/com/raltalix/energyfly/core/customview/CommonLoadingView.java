/*
 * Full-screen transparent dialog that shows a spinning image in steps and blocks touches while it
 * is up. onCreate inflates the layout, finds the container and the image, and builds the
 * animation. showCommonLoading shows the dialog and starts the spin, and dismissCommonLoading
 * stops the spin and hides the dialog. Dialog runs onCreate on the first show, so the view fields
 * stay null until then, and setRelLoadingTopIndex and setImgLoading need the dialog to have been
 * shown once.
 */
package com.raltalix.energyfly.core.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raltalix.energyfly.core.R;

public class CommonLoadingView extends Dialog {

    private StaticLoadingAnimation staticLoadingAnimation;
    private LinearLayout rl_loading;
    private ImageView img_loading;

    public CommonLoadingView(@NonNull Context context) {
        super(context, R.style.fullscreen_transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_loading_view);
        rl_loading = (LinearLayout) findViewById(R.id.common_loading_rl_loading);
        img_loading = (ImageView) findViewById(R.id.common_loading_img_loading);
        initLoadingAdimation();
    }

    private void initLoadingAdimation() {
        // 14 steps per turn. The duration set on the next line replaces the 800 ms default set in
        // the animation's constructor.
        staticLoadingAnimation = new StaticLoadingAnimation(14);
        staticLoadingAnimation.setDuration(1000);
        rl_loading.setOnTouchListener(new View.OnTouchListener() {
            // Returning true marks each touch on the container as handled.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //不让触摸整个屏幕
                return true;
            }
        });
    }

    public void showCommonLoading() {
        if (null != this) {
            if (!this.isShowing()) {
                // show must come before the animation starts, because the first show runs
                // onCreate, which assigns img_loading and rl_loading.
                this.show();
                // onCreate normally builds the animation already, so this branch only runs if it
                // was never built.
                if (null == staticLoadingAnimation) {
                    initLoadingAdimation();
                }
                img_loading.startAnimation(staticLoadingAnimation);
                rl_loading.setVisibility(View.VISIBLE);
            }
        }
    }

    public void dismissCommonLoading() {
        // When the dialog is not showing this does nothing, so repeated dismiss calls have no
        // effect.
        if (this.isShowing()) {
            img_loading.clearAnimation();
            rl_loading.setVisibility(View.GONE);
            this.dismiss();
        }
    }

    public void setRelLoadingTopIndex(int left, int top, int right, int bottom) {
        // Replaces the container's layout params with a wrap-content size and the given margins in
        // pixels, so any earlier size, gravity or weight on the container is dropped.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, right, bottom);
        rl_loading.setLayoutParams(layoutParams);
    }

    public void setImgLoading(Drawable drawable) {
        // Only the drawable changes. A rotation already running on the image continues.
        img_loading.setImageDrawable(drawable);
    }
}
