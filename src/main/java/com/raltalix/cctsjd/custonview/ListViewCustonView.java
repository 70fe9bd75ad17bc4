/*
 * ListView that measures itself at the full height of its content, so every row is laid out
 * instead of the list scrolling within a limited height.
 */
package com.raltalix.cctsjd.custonview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ClassName ListViewCustonView 自定义ListView
 */
public class ListViewCustonView extends ListView {
    public ListViewCustonView(Context context) {
        super(context);
    }

    public ListViewCustonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, because its top two
        // bits hold the mode; AT_MOST then lets the list take the height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
