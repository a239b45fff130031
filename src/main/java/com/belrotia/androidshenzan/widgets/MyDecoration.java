/*
 * Item decoration for a grid of spanCount columns that spreads a fixed gap across each row, so
 * inner gaps are equal and the outer edges get none.
 */
package com.belrotia.androidshenzan.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间隔：spanCount 列，列与列、行与行之间留出相同的空隙
 */
public class MyDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int space;

    public MyDecoration(Context context, int spanCount) {
        this.spanCount = spanCount;
        // 5 dp in pixels, truncated; density 3 gives 15.
        this.space = (int) (context.getResources().getDisplayMetrics().density * 5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With spanCount 3 and space 15, column 0 gets left 0 and right 10, column 1 left 5 and
        // right 5, column 2 left 10 and right 0, so each inner gap is 15. Every item, last row
        // included, gets space below and none above; the column comes from position alone, so each
        // item must take one span.
        int column = parent.getChildAdapterPosition(view) % spanCount;
        outRect.left = space * column / spanCount;
        outRect.right = space - space * (column + 1) / spanCount;
        outRect.bottom = space;
    }
}
