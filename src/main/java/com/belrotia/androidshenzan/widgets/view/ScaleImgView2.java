/*
 * Inverts ScaleImgView: the width is derived from the height through the same scale, and the
 * height spec is left as the parent gave it.
 */
package com.belrotia.androidshenzan.widgets.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class ScaleImgView2 extends ScaleImgView {
    public ScaleImgView2(Context context) {
        super(context);
    }

    public ScaleImgView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImgView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getWidthMeasureSpec(int widthMeasureSpec, int heightMeasureSpec) {
        // Scale must be positive and the height size non-zero, or the original width spec is kept;
        // otherwise, with a height of 300 and scale 1.5, the width becomes exactly 200.
        if (scale > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            if (size > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (size / scale), MeasureSpec.EXACTLY);
            }
        }
        return widthMeasureSpec;
    }

    @Override
    protected int getHeightMeasureSpec(int widthMeasureSpec, int heightMeasureSpec) {
        // Returned unchanged so the parent's height drives the width calculated above.
        return heightMeasureSpec;
    }
}
