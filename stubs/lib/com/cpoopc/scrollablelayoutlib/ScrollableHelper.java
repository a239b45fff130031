package com.cpoopc.scrollablelayoutlib;

import android.view.View;

/**
 * Stand-in for cpoopc's ScrollableHelper: knows the inner scrollable view of a ScrollableLayout
 * and whether it is scrolled to its top.
 */
public class ScrollableHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    public boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
