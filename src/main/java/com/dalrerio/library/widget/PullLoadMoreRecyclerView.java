package com.dalrerio.library.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A vertical RecyclerView in a SwipeRefreshLayout: pulling down asks for a reload, scrolling to the
 * last row asks for the next page. Either can be switched off. The list bases own the listener and
 * end the spinner with {@link #setPullLoadMoreCompleted()} when a request is done.
 */
public class PullLoadMoreRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout mSwipe;
    private final RecyclerView mRecyclerView;
    private boolean mPullEnable = true;
    private boolean mPushEnable = true;
    private boolean mLoadingMore;
    private PullLoadMoreListener mListener;

    /** Receives the pull (onRefresh) and the scroll to the end (onLoadMore). */
    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mSwipe = new SwipeRefreshLayout(context);
        mSwipe.addView(mRecyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mSwipe, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) {
                    mListener.onRefresh();
                } else {
                    mSwipe.setRefreshing(false);
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                if (dy > 0 && mPushEnable && !mLoadingMore && !mSwipe.isRefreshing() && mListener != null
                        && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    mLoadingMore = true;
                    mListener.onLoadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mListener = listener;
    }

    /** Switches pull-to-reload on or off. */
    public void setPullRefreshEnable(boolean enable) {
        mPullEnable = enable;
        mSwipe.setEnabled(enable);
    }

    public boolean isPullRefreshEnable() {
        return mPullEnable;
    }

    /** Switches loading the next page at the end of the list on or off. */
    public void setPushRefreshEnable(boolean enable) {
        mPushEnable = enable;
    }

    public void setRefreshing(boolean refreshing) {
        mSwipe.setRefreshing(refreshing);
    }

    /** Ends the reload spinner and the pending next-page state. */
    public void setPullLoadMoreCompleted() {
        mSwipe.setRefreshing(false);
        mLoadingMore = false;
    }

    /** Reloads as a pull does, with the spinner shown. */
    public void refresh() {
        if (mListener != null) {
            mSwipe.setRefreshing(true);
            mListener.onRefresh();
        }
    }
}
