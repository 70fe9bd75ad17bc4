// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: a support RecyclerView
// adapter that inflates one row layout per item and binds it through convert, shows an empty
// layout when there is no data, and has a load-more footer: when the footer binds, the
// RequestLoadMoreListener is called (on the main looper); loadMoreComplete / loadMoreEnd /
// loadMoreFail set what the footer shows, and a failed footer retries when clicked.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    private static final int TYPE_ITEM = 0, TYPE_EMPTY = 1, TYPE_LOAD_MORE = 2;
    private static final int IDLE = 0, LOADING = 1, FAIL = 2, END = 3;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private int emptyLayoutResId;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private int loadMoreStatus = IDLE;
    private boolean loadMoreEndGone;
    private OnItemClickListener onItemClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loadMoreStatus = IDLE;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row with notifyDataSetChanged, unlike the library, which notifies only the
     * inserted range.
     */
    public void addData(Collection<? extends T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId) {
        boolean changed = emptyLayoutResId != layoutResId;
        emptyLayoutResId = layoutResId;
        if (changed && mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * The RecyclerView argument is ignored, and the request is posted on a main-looper Handler
     * instead, unlike the library, which posts it through that RecyclerView.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreEnable = true;
    }

    public void setEnableLoadMore(boolean enable) {
        int old = loadMoreCount();
        loadMoreEnable = enable;
        if (old != loadMoreCount()) {
            if (enable) {
                loadMoreStatus = IDLE;
            }
            notifyDataSetChanged();
        }
    }

    public void loadMoreComplete() {
        setLoadMoreStatus(IDLE);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(FAIL);
    }

    public void loadMoreEnd(boolean gone) {
        loadMoreEndGone = gone;
        setLoadMoreStatus(END);
    }

    private void setLoadMoreStatus(int status) {
        if (loadMoreCount() == 0) {
            return;
        }
        loadMoreStatus = status;
        notifyDataSetChanged();
    }

    private int loadMoreCount() {
        boolean hidden = loadMoreStatus == END && loadMoreEndGone;
        return loadMoreListener != null && loadMoreEnable && !hidden && !mData.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        if (mData.isEmpty()) {
            return emptyLayoutResId != 0 ? 1 : 0;
        }
        return mData.size() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.isEmpty()) {
            return TYPE_EMPTY;
        }
        return position < mData.size() ? TYPE_ITEM : TYPE_LOAD_MORE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_LOAD_MORE) {
            TextView footer = new TextView(mContext);
            footer.setGravity(Gravity.CENTER);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadMoreStatus == FAIL) {
                        setLoadMoreStatus(IDLE);
                    }
                }
            });
            view = footer;
        } else {
            int layout = viewType == TYPE_EMPTY ? emptyLayoutResId : mLayoutResId;
            view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        }
        // Always builds a plain BaseViewHolder, unlike the library, which creates the declared
        // subclass of K by reflection. With a subclass K, the unchecked cast fails only where a
        // caller uses the holder as K.
        final K holder = (K) new BaseViewHolder(view);
        if (viewType == TYPE_ITEM) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_ITEM) {
            convert(holder, mData.get(position));
        } else if (viewType == TYPE_LOAD_MORE) {
            if (loadMoreStatus == IDLE) {
                loadMoreStatus = LOADING;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadMoreListener != null && loadMoreStatus == LOADING) {
                            loadMoreListener.onLoadMoreRequested();
                        }
                    }
                });
            }
            ((TextView) holder.itemView).setText(loadMoreStatus == FAIL ? "加载失败，请点我重试"
                    : loadMoreStatus == END ? "没有更多数据了" : "正在加载...");
        }
    }
}
