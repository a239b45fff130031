/*
 * A scroll listener that sets the top bar's background alpha from how far the list has scrolled,
 * measured in rows, starting fully transparent.
 */
package com.belrotia.androidshenzan.widgets.help;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;

/**
 * 列表滚动时顶栏背景逐渐变为不透明：滚过 items 个条目后完全不透明
 */
public class TopAlphaChange implements AbsListView.OnScrollListener {
    private final View topBar;
    private final int items;

    public TopAlphaChange(View topBar) {
        this(topBar, 1);
    }

    public TopAlphaChange(View topBar, int items) {
        this.topBar = topBar;
        this.items = items;
        setAlpha(0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        float scrolled = firstVisibleItem;
        View first = view.getChildAt(0);
        if (first != null && first.getHeight() > 0) {
            // Adds the hidden part of the first visible row: a 200 px row with a top of -50 adds
            // 0.25.
            scrolled += -first.getTop() / (float) first.getHeight();
        }
        // With items 1 and 0.25 rows scrolled, alpha is 63; at one row or more it stays at 255.
        setAlpha((int) (255 * Math.min(1f, scrolled / items)));
    }

    private void setAlpha(int alpha) {
        Drawable background = topBar.getBackground();
        if (background != null) {
            // mutate keeps the alpha change from reaching other views that share the drawable's
            // state.
            background.mutate().setAlpha(alpha);
        }
    }
}
