/*
 * A stack of up to three cards built from the first adapter rows, with row 0 on top. Dragging
 * moves the top card sideways with a tilt. A release past a quarter of the width, or a call to
 * swipeLeft or swipeRight, animates the card off screen. When that animation ends, flinging is
 * cleared and the listener is asked to drop item 0, then told the exit side, and also told the
 * remaining count when few items are left. A new layout pass then rebuilds the stack. While
 * flinging is set, layout and touches are ignored.
 */
package com.belrotia.androidshenzan.widgets.flingswipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * 叠放的卡片：最上面一张可左右拖动，拖过四分之一宽度或调用 swipeLeft/swipeRight 就飞出。
 * 飞出后先请监听移除第一项，再报告左/右飞出；轻点最上面一张报告点击
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {
    /**
     * Number of cards shown at once; also the remaining count at or below which
     * onAdapterAboutToEmpty is sent.
     */
    private static final int MAX_VISIBLE = 3;
    private Adapter mAdapter;
    private onFlingListener mFlingListener;
    private OnItemClickListener mOnItemClickListener;
    /**
     * The top card: the last child added in onLayout, showing adapter row 0, or null when there
     * are no rows.
     */
    private View mActiveCard;
    /**
     * True from the start of an exit animation until it ends.
     */
    private boolean flinging;
    private float downX, downY;
    private final int touchSlop;
    /**
     * Any data change just requests layout, and onLayout rebuilds every card from the adapter.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // How far in pixels a finger may move and still count as a tap rather than a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(observer);
        mAdapter = adapter;
        adapter.registerDataSetObserver(observer);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return mActiveCard;
    }

    @Override
    public void setSelection(int position) {
    }

    public void setFlingListener(onFlingListener listener) {
        mFlingListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Skipped during an exit so the flying card is not replaced before its animation ends.
        if (flinging) return;
        // Every layout pass discards all cards and builds fresh ones from the adapter, with no
        // view reuse.
        removeAllViewsInLayout();
        int count = mAdapter == null ? 0 : Math.min(mAdapter.getCount(), MAX_VISIBLE);
        int width = right - left, height = bottom - top;
        // Rows go in from last to first, so row 0 is added last and drawn on top; with 5 items,
        // rows 2, 1 and 0 are added in that order.
        for (int i = count - 1; i >= 0; i--) {
            View child = mAdapter.getView(i, null, this);
            LayoutParams lp = child.getLayoutParams();
            // Adds the child without requesting another layout, which would loop because this runs
            // inside onLayout.
            addViewInLayout(child, -1, lp == null ? generateDefaultLayoutParams() : lp, true);
            // Every card gets the container's exact size and sits at the same origin.
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            child.layout(0, 0, width, height);
        }
        mActiveCard = count > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    public void swipeLeft() {
        if (mActiveCard != null && !flinging) exit(false);
    }

    public void swipeRight() {
        if (mActiveCard != null && !flinging) exit(true);
    }

    /**
     * The item is read before the animation so the exit reports the card that flew, even after the
     * listener removes it.
     */
    private void exit(final boolean right) {
        flinging = true;
        final Object data = mAdapter.getItem(0);
        // Moving two widths past the edge takes the card fully out of view in 200 ms.
        mActiveCard.animate().translationX(right ? getWidth() * 2 : -getWidth() * 2).setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Cleared first so the requestLayout below is not skipped by onLayout.
                        flinging = false;
                        if (mFlingListener != null) {
                            // The listener must remove item 0 from the adapter, or the rebuilt
                            // stack shows the same row on top again.
                            mFlingListener.removeFirstObjectInAdapter();
                            if (right) mFlingListener.onRightCardExit(data);
                            else mFlingListener.onLeftCardExit(data);
                            // Example: if 3 items remain after the removal, 3 <= 3 and
                            // onAdapterAboutToEmpty(3) is sent; this repeats after each exit while
                            // the count stays at three or below.
                            if (mAdapter.getCount() <= MAX_VISIBLE) mFlingListener.onAdapterAboutToEmpty(mAdapter.getCount());
                        }
                        requestLayout();
                    }
                });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Records the start point here because a child may consume the down event, and then
        // onTouchEvent never sees it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            return false;
        }
        // Takes over the gesture once horizontal travel passes touch slop; vertical movement stays
        // with the children.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mActiveCard == null || flinging) return false;
        // dx is measured from the last down point, whether it was recorded here or in
        // onInterceptTouchEvent.
        float dx = ev.getX() - downX;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mActiveCard.setTranslationX(dx);
                // The tilt grows with the drag: dragging half the width gives 7.5 degrees.
                mActiveCard.setRotation(15 * dx / getWidth());
                if (mFlingListener != null)
                    mFlingListener.onScroll(Math.max(-1f, Math.min(1f, dx / (getWidth() / 4f))), dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // This uses the same quarter-width threshold as full progress, so an 800 px wide
                // view needs more than 200 px; a cancel past it also flings.
                if (Math.abs(dx) > getWidth() / 4f) {
                    exit(dx > 0);
                    return true;
                }
                // Below the threshold the card snaps back.
                mActiveCard.setTranslationX(0);
                mActiveCard.setRotation(0);
                // A tap is an up within touch slop on both axes; it reports adapter row 0, the top
                // card.
                if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(dx) < touchSlop
                        && Math.abs(ev.getY() - downY) < touchSlop && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClicked(ev, mActiveCard, mAdapter.getItem(0));
                }
                return true;
        }
        return false;
    }

    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float scrollProgressPercent, float scrollX);
    }

    public interface OnItemClickListener {
        void onItemClicked(MotionEvent event, View v, Object dataObject);
    }
}
