/*
 * A LinearLayout whose height is always set exactly to its width times a ratio from the
 * ScaleLinearLayout styleable, defaulting to 1.
 */
package com.belrotia.androidshenzan.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.belrotia.androidshenzan.R;

public class ScaleLinearLayout extends LinearLayout {
    /**
     * Stays 1 when the one-argument constructor is used, giving a square layout.
     */
    private float scale = 1;

    public ScaleLinearLayout(Context context) {
        super(context);
    }

    public ScaleLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ScaleLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @RequiresApi(api = 21)
    public ScaleLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ScaleLinearLayout);
        scale = a.getFloat(0, 1f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size is read; the width mode is ignored, so an UNSPECIFIED width spec can yield
        // a size of 0 and a zero height.
        int widthSpec = MeasureSpec.getSize(widthMeasureSpec);
        int mHeight = (int) (widthSpec * scale);

        // Unlike ScaleImgView, there is no positive-scale check: the computed height is always
        // forced with EXACTLY, for example a width of 600 and scale 0.25 give 150.
        int mHeightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, mHeightMeasureSpec);
    }
}
