/*
 * A two-page vertical container that switches pages by scrolling its own content. Every child is
 * sized to the container and placed one page height below the previous one. Opening scrolls down
 * one measured height to show the second child, and closing scrolls back to 0. mStatus records the
 * last requested page, and the listener hears only real changes.
 */
package com.belrotia.androidshenzan.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 上下两页：第一个子 View 是正文，第二个是详情。smoothOpen 滑到详情，smoothClose 滑回正文，状态变化时通知监听
 */
public class SlideDetailsLayouts extends ViewGroup {
    public enum Status {OPEN, CLOSE}

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    private Status mStatus = Status.CLOSE;
    private OnSlideDetailsListener mListener;

    public SlideDetailsLayouts(Context context) {
        super(context);
    }

    public SlideDetailsLayouts(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        mListener = listener;
    }

    public void smoothOpen(boolean smooth) {
        // The target is one full page down, which is where onLayout puts the second child.
        slideTo(Status.OPEN, getMeasuredHeight(), smooth);
    }

    public void smoothClose(boolean smooth) {
        slideTo(Status.CLOSE, 0, smooth);
    }

    /**
     * Status is updated and the listener told right away, so during a smooth slide the listener
     * already sees the new status while the page is still moving.
     */
    private void slideTo(Status status, int y, boolean smooth) {
        if (smooth) {
            // Starts from the current offset, so a slide begun mid-way still ends at y; each frame
            // sets the scroll directly. Example: 0 to 1200 px over 300 ms.
            ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), y);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scrollTo(0, (Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        } else {
            scrollTo(0, y);
        }
        if (mStatus != status) {
            mStatus = status;
            if (mListener != null) mListener.onStatucChanged(status);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is then forced to exactly the container's measured size, so each page fills
        // the container.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i takes the i-th page band: with a height of 1000, child 0 spans 0 to 1000 and
            // child 1 spans 1000 to 2000, which scrollY 1000 brings into view.
            child.layout(0, i * height, r - l, (i + 1) * height);
        }
    }
}
