/*
 * A ScrollView that reports its current vertical offset to one optional listener every time the
 * framework calls computeScroll, which can happen on draw passes when the offset has not changed.
 */
package com.belrotia.androidshenzan.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ListenTopScrollView extends ScrollView{
    private OnScrollListener listener;

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public interface OnScrollListener{
        void onScroll(int scrollY);

    }
    public ListenTopScrollView(Context context) {
        super(context);
    }

    public ListenTopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenTopScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (listener != null){
            // May deliver the same scrollY repeatedly, so listeners should tolerate duplicate
            // values.
            listener.onScroll(getScrollY());
        }
    }
}
