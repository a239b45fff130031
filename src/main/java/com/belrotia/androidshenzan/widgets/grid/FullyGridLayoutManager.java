/*
 * A GridLayoutManager that refuses vertical scrolling, so the grid does not scroll by itself
 * inside a scrolling parent.
 */
package com.belrotia.androidshenzan.widgets.grid;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在滚动布局里的网格：高度随全部条目撑开（RecyclerView 的自动测量），不自己滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false means the RecyclerView does not handle vertical drags, leaving them to
        // the parent.
        return false;
    }
}
