/*
 * Hides the soft keyboard in a dialog when a touch starts outside the focused text field.
 * dispatchTouchEvent checks each ACTION_DOWN against the current focus with isShouldHideInput. If
 * that returns true, hideSoftInput closes the keyboard. The event is then always passed on, so
 * normal touch handling continues.
 */
package com.raltalix.cctsjd.app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 用于提供公共方法的BaseDialog
 */
public class TccBaseDialog extends Dialog {

    /**
     * Kept from the constructor and used to reach the input method service.
     */
    protected Context mContext;


    public TccBaseDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public TccBaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected TccBaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * 点击除edittext之外的区域隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v =getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 判断点击位置是否在输入框之外，需要隐藏键盘
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only an EditText can cause hiding; a null or other view returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Edges count as outside because the comparisons are strict; for example, a field at
            // (100,200) sized 300x50 spans x 100–400 and y 200–250, so a touch at (150,260)
            // returns true.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInput(IBinder token) {
        // A view without a window token leaves the keyboard as it is.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
