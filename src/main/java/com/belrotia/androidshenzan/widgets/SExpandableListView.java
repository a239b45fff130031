/*
 * An ExpandableListView that listens to its own scrolling and touches and turns them into refresh
 * and load-more requests for one LoadingListener. Load more fires when scrolling stops with the
 * last row in view. Refresh fires when a pull-down is released at the top of the list after moving
 * more than a quarter of the view's height. The loading flag blocks further load-more calls until
 * setNoMore clears it, and noMore stops them until it is set back to false.
 */
package com.belrotia.androidshenzan.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * 可下拉刷新、滚到底加载更多的 ExpandableListView。加载更多发出后，等 setNoMore 报告结果才会再次触发
 */
public class SExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private boolean loadingMoreEnabled = true;
    private boolean pullRefreshEnabled = true;
    private boolean noMore;
    private boolean loading;
    /**
     * Y of the last ACTION_DOWN, used on ACTION_UP to measure how far the finger pulled down.
     */
    private float downY;
    private LoadingListener mLoadingListener;

    public SExpandableListView(Context context) {
        this(context, null);
    }

    public SExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own scroll listener, so calling setOnScrollListener from outside would
        // replace it and stop load-more.
        setOnScrollListener(this);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /**
     * This is the only place loading is cleared, so it must be called after every onLoadMore, with
     * false when more pages remain.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
    }

    public void setmLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: with 20 flat rows, a last visible position of 19 meets getCount() - 1 = 19 and
        // triggers once.
        if (scrollState == SCROLL_STATE_IDLE && mLoadingListener != null && loadingMoreEnabled && !noMore && !loading
                && getLastVisiblePosition() >= getCount() - 1) {
            loading = true;
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && pullRefreshEnabled && mLoadingListener != null
                && getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0)
                && ev.getY() - downY > getHeight() / 4f) {
            // Refresh fires on release, not while dragging; the top test requires row 0 first with
            // its top edge not above the list, or an empty list; an 800 px tall view needs more
            // than 200 px of downward travel.
            mLoadingListener.onRefresh();
        }
        // The event always goes on to ListView, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
