/*
 * ListView with a pull-to-refresh header and a load-more footer, both built in code. A downward
 * drag at the top grows the header's content height by a damped amount. On release, the header
 * either settles at the threshold height and calls onRefresh, or collapses. Load-more starts when
 * scrolling stops on the last row or when the footer text is tapped. The caller ends either state
 * with stopRefresh or stopLoadMore.
 */
package com.raltalix.cctsjd.custonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView。在列表顶部下拉超过头部高度后松开开始刷新；
 * 滑动到底部停下或点击底部“查看更多”时加载更多。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Drag damping: a 90 px finger move adds 90 / 1.8 = 50 px of header height.
     */
    private static final float OFFSET_RADIO = 1.8f;
    private IXListViewListener mListViewListener;
    /**
     * -1 marks that no drag is in progress, so the next event seeds the value.
     */
    private float mLastY = -1;
    /**
     * Both the refresh threshold and the footer height: 60 dp in pixels, for example 180 px at
     * density 3.0.
     */
    private final int mHeaderHeight;
    private final LinearLayout mHeaderContent;
    private final TextView mHeaderHint;
    private final TextView mHeaderTime;
    private final TextView mFooterHint;
    private final LinearLayout mFooterView;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;
    /**
     * Keeps the footer from being added twice when setAdapter is called again.
     */
    private boolean mFooterAdded = false;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

        LinearLayout header = new LinearLayout(context);
        mHeaderContent = new LinearLayout(context);
        mHeaderContent.setOrientation(LinearLayout.VERTICAL);
        mHeaderContent.setGravity(Gravity.CENTER);
        mHeaderHint = new TextView(context);
        mHeaderHint.setText("下拉刷新");
        mHeaderTime = new TextView(context);
        mHeaderContent.addView(mHeaderHint);
        mHeaderContent.addView(mHeaderTime);
        // The header content starts at height 0, so it is hidden. Only this height changes as the
        // user pulls.
        header.addView(mHeaderContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header);

        mFooterView = new LinearLayout(context);
        mFooterHint = new TextView(context);
        mFooterHint.setGravity(Gravity.CENTER);
        mFooterHint.setText("查看更多");
        mFooterHint.setVisibility(View.GONE);
        mFooterView.addView(mFooterHint, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        mFooterHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });

        // Registers this view as its own scroll listener. A later setOnScrollListener call
        // replaces it, and loading on scroll stop then stops working.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部在第一次设置适配器前加入，保证在列表最后
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // Collapses any partly pulled header at once.
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            // Also clears a load in progress, so re-enabling allows a new one.
            mPullLoading = false;
        }
        mFooterHint.setText("查看更多");
        mFooterHint.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterHint.setText("查看更多");
        }
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText("最近更新：" + time);
    }

    private int getHeaderHeight() {
        return mHeaderContent.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
        // Clamped so upward drags cannot produce a negative height.
        lp.height = Math.max(0, height);
        mHeaderContent.setLayoutParams(lp);
        // While refreshing, the hint keeps its loading text instead of following the height.
        if (!mPullRefreshing) {
            mHeaderHint.setText(lp.height > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
        }
    }

    private void startLoadMore() {
        // Ignored while disabled, already loading or refreshing, so a scroll stop and a tap cannot
        // start two loads.
        if (mEnablePullLoad && !mPullLoading && !mPullRefreshing) {
            mPullLoading = true;
            mFooterHint.setText("正在加载...");
            if (mListViewListener != null) {
                mListViewListener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds mLastY when no DOWN has been seen since the last reset.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Pulling works only at the top. The header grows from a downward move, and once
                // open it also shrinks on upward moves.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
                }
                break;
            default:
                // UP, CANCEL and any other action end the drag.
                mLastY = -1;
                if (!mPullRefreshing && getHeaderHeight() > 0) {
                    // A release past the threshold starts a refresh and snaps to exactly the
                    // header height. Otherwise the header collapses to 0.
                    if (mEnablePullRefresh && getHeaderHeight() > mHeaderHeight) {
                        mPullRefreshing = true;
                        mHeaderHint.setText("正在加载...");
                        // Called after mPullRefreshing is set, so setHeaderHeight leaves the
                        // loading text in place.
                        setHeaderHeight(mHeaderHeight);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // The list still scrolls normally on the same events.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so this means the footer row is visible when
        // scrolling stops.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
