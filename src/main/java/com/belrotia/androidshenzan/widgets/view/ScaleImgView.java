/*
 * An ImgView subclass whose height follows its width by a ratio read from the ScaleImgView
 * styleable, defaulting to 1.
 */
package com.belrotia.androidshenzan.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.belrotia.androidshenzan.R;

public class ScaleImgView extends ImgView {
    /**
     * Stays 0 when the one-argument constructor is used, because init is not called there.
     */
    protected float scale;

    public ScaleImgView(Context context) {
        super(context);
    }

    public ScaleImgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ScaleImgView);
        scale = a.getFloat(0, 1f);
        a.recycle();
    }

    public ScaleImgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    protected int getHeightMeasureSpec(int widthMeasureSpec, int heightMeasureSpec) {
        // Width 400 with scale 0.5 gives an exact height of 200; a scale of 0 or less returns the
        // original height spec.
        return scale > 0 ? MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * scale),
                MeasureSpec.EXACTLY) : heightMeasureSpec;
    }
}
