/*
 * A ListView sized to the full height of all its rows, for use inside a scrolling parent, so the
 * list itself never has anything to scroll.
 */
package com.belrotia.androidshenzan.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在滚动布局里的 ListView：按全部条目的高度测量，不自己滚动
 */
public class RecordListView extends ListView {
    public RecordListView(Context context) {
        super(context);
    }

    public RecordListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in a MeasureSpec's size bits without touching the mode bits,
        // and AT_MOST makes ListView add up its rows' heights.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
