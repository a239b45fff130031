/*
 * A RecyclerView whose height is always capped at 188 scaled by SystemAttribute.density, whatever
 * height its parent offers.
 */
package com.belrotia.androidshenzan.widgets.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.belrotia.androidshenzan.util.SystemAttribute;

public class MaxRecyclerView extends RecyclerView {
    public MaxRecyclerView(Context context) {
        super(context);
    }

    public MaxRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The incoming heightSpec is ignored; with a density of 2 the list can be at most 376 tall
        // and shorter if its content needs less.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                (int) (SystemAttribute.density * 188), MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
