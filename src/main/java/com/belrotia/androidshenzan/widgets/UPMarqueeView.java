/*
 * A ViewFlipper that shows one adapter row at a time and moves to the next every three seconds,
 * with the new row rising from below as the old one leaves upward. It holds one view per adapter
 * row and rebuilds all of them whenever the adapter reports a change.
 */
package com.belrotia.androidshenzan.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ViewFlipper;

/**
 * 向上滚动的跑马灯：每隔几秒换下一条适配器条目，条目变化时重建
 */
public class UPMarqueeView extends ViewFlipper {
    private BaseAdapter adapter;
    /**
     * Any data change rebuilds the whole set of rows.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public UPMarqueeView(Context context) {
        this(context, null);
    }

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // Y goes from one full own height down to 0, so the incoming row rises from below.
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        // Y goes from 0 to minus one own height, pushing the outgoing row up out of sight.
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregisters from the old adapter so its changes stop rebuilding this view.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    private void fill() {
        // Flipping stops before the views are removed; new views are then made with no convertView
        // reuse.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
        // With zero or one row nothing flips, and a single row just stays in place.
        if (adapter.getCount() > 1) startFlipping();
    }
}
