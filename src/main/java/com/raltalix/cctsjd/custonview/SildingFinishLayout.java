/*
 * Layout that follows a rightward drag on any registered child by scrolling its own content. On
 * release, a Scroller animates it either off to the right or back to 0. computeScroll drives that
 * animation and calls the listener when the slide-off animation ends.
 */
package com.raltalix.cctsjd.custonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * 向右滑动关闭页面的布局：在加入的触摸控件上右滑超过一半宽度时滑出并通知监听，否则回弹
 */
public class SildingFinishLayout extends RelativeLayout implements View.OnTouchListener {
    /**
     * Minimum travel, in pixels, before a move counts as a swipe.
     */
    private final int touchSlop;
    private final Scroller scroller;
    private int downX;
    private int downY;
    private int lastX;
    private boolean isSilding;
    private boolean isFinish;
    private OnSildingFinishListener onSildingFinishListener;

    public interface OnSildingFinishListener {
        void onSildingFinish();
    }

    public SildingFinishLayout(Context context) {
        this(context, null);
    }

    public SildingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    public void setOnSildingFinishListener(OnSildingFinishListener listener) {
        onSildingFinishListener = listener;
    }

    public void addTouchView(View touchView) {
        touchView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the deltas steady while the content scrolls under
                // the finger.
                downX = lastX = x;
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A swipe starts only after the finger has moved right by more than the slop while
                // staying within the slop vertically. Once set, it stays set until release.
                if (x - downX > touchSlop && Math.abs((int) event.getRawY() - downY) < touchSlop) {
                    isSilding = true;
                }
                // A negative scrollX moves the content right: a 10 px move right calls
                // scrollBy(-10), so the content follows the finger. While the finger is left of
                // its start point, nothing scrolls.
                if (isSilding && x - downX >= 0) {
                    scrollBy(lastX - x, 0);
                }
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isSilding = false;
                // Finish when dragged at least half the width: a width of 1080 needs scrollX <=
                // -540.
                isFinish = getScrollX() < 0 && getScrollX() <= -getWidth() / 2;
                int target = isFinish ? -getWidth() : 0;
                // Animates from the current offset to the target over 300 ms.
                scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 300);
                postInvalidate();
                break;
        }
        // Consuming every event means the registered child's own onTouchEvent never runs.
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            // isFinished turns true on the last computeScrollOffset step, so the listener fires as
            // the content reaches -width.
            if (scroller.isFinished() && isFinish && onSildingFinishListener != null) {
                onSildingFinishListener.onSildingFinish();
            }
        }
    }
}
