/*
 * Lays out tip labels as wrapped rows: each row is a horizontal LinearLayout stacked inside this
 * vertical one. A label moves to a new row once the running width would pass the screen width.
 * initViews measures each inflated label, keeps the running row width in lineAddUpWidth, and
 * reports taps by the label's index in the input. Rows are appended without clearing existing
 * children, so calling initViews again adds rows below the earlier ones.
 */
package com.raltalix.cctsjd.order.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltalix.cctsjd.R;

import java.util.List;

/**
 * 条件筛选
 */

public class SearchTipsGroupView extends LinearLayout {

    private Context context;
    private int lineAddUpWidth;

    public SearchTipsGroupView(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public SearchTipsGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public SearchTipsGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public void initViews(String[] tips, final OnItemClick onItemClick) {
        int screenWidth = getScreenWidth();
        lineAddUpWidth = 0;
        LinearLayout lineLayout = null;
        LayoutParams lineLayoutParams = null;
        boolean createLine = true;
        int width = 0;
        for (int i = 0, tipsLength = tips.length; i < tipsLength; i++) {
            if (createLine) {
                lineLayout = new LinearLayout(context);
                lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                lineLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Margins here are raw pixels, not density-independent units.
                lineLayoutParams.topMargin = 10;
            }

            View contentView = LayoutInflater.from(context).inflate(R.layout.tips_group_view_item, null);
            TextView tipTv = (TextView) contentView.findViewById(R.id.tips_group_view_item_tv_content);
            tipTv.setText(tips[i]);
            final int finalI = i;
            tipTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onClick(finalI);
                    }
                }
            });
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 10;
            // Each label takes up its 10px left margin plus its measured width without
            // constraints.
            width = layoutParams.leftMargin + getViewWidth(tipTv);

            // 当前行已超出屏幕宽度：提交该行，并在新行中重新处理当前条目
            if (!createLine && lineAddUpWidth + width > screenWidth) {
                // Only a row that already holds a label can overflow, so a label wider than the
                // screen still gets a row of its own. Example on a 1080px screen with labels
                // measuring 400px: at 410 each, the row adds up to 410, then 820. The third label
                // would make 1230, so the row is committed and i-- places that label on a new row.
                addView(lineLayout, lineLayoutParams);
                i--;

                lineAddUpWidth = 0;
                createLine = true;
                width = 0;
                continue;
            } else {
                lineAddUpWidth += width;
            }
            lineLayout.addView(contentView, layoutParams);
            createLine = false;
        }
        // Commits the last row; an empty tips array creates no row, so nothing is added.
        if (lineLayout != null) {
            addView(lineLayout, lineLayoutParams);
        }
    }

    public void initViews(List<String> collection, OnItemClick onItemClick) {
        initViews(collection.toArray(new String[0]), onItemClick);
    }

    /**
     * The context must be an Activity, otherwise the cast below throws ClassCastException.
     */
    private int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private int getViewWidth(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredWidth();
    }

    public interface OnItemClick {
        void onClick(int position);
    }
}
