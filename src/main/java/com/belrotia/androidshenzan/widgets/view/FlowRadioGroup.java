/*
 * Lays out radio buttons left to right and wraps them onto a new row when the next one would
 * overflow the width, optionally centering each row. onMeasure records each row's used width in
 * mRowSpace. onLayout repeats the same wrap rule and reads mRowSpace, so it needs a measure pass
 * first. Centering starts on only when the group's gravity is exactly Gravity.CENTER, and
 * setIsCenter changes it.
 */
package com.belrotia.androidshenzan.widgets.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.belrotia.androidshenzan.util.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class FlowRadioGroup extends RadioGroup {
    public ArrayList<Integer> mRowSpace = new ArrayList<>();
    private boolean center;

    public FlowRadioGroup(Context context) {
        super(context);
        init(context, null);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        int gravity = 0;
        // Before API 24, LinearLayout has no public getGravity, so the field is read by
        // reflection; if that fails, gravity stays 0 and centering is off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            gravity = getGravity();
        }
        else {
            try {
                Field field = LinearLayout.class.getDeclaredField("mGravity");
                field.setAccessible(true);
                gravity=(int) field.get(this);
            } catch (Exception e) {
                LogUtil.d("", e);
            }
        }
        center=(gravity==Gravity.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        mRowSpace.clear();
        int rowWidth = 0;
        int rowCount = 0;
        // heightMeasureSpec is reused as the height total and is set only at the last visible
        // child, so with no visible child the height is 0.
        heightMeasureSpec = 0;
        int last = count - 1;
        while (last >= 0 && getChildAt(last).getVisibility() == GONE) {
            last--;
        }
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }

            // A 0 spec is UNSPECIFIED, so each child takes its natural size regardless of the
            // group's width.
            childView.measure(0, 0); // 常规测量
            final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) childView.getLayoutParams();
            final int childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            final int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            rowWidth += childWidth;
            // An overflowing child closes the row without itself and starts the next. Example:
            // width 300 and three 120-pixel children give rows of 240 and 120, and the height of
            // two children.
            if (rowWidth > width) {
                mRowSpace.add(rowWidth - childWidth); // 累计行宽（去掉当前子view的长度）
                rowCount++;

                rowWidth = childWidth;
            }
            if (i == last) {
                mRowSpace.add(rowWidth);
                heightMeasureSpec += (rowCount + 1) * childHeight;
            }

        }
        setMeasuredDimension(width, heightMeasureSpec);
    }

    public void setIsCenter(boolean center) {
        this.center = center;
    }

    @Override
    protected void onLayout(boolean b, int l, int t, int r, int b1) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int mTotalRow = 0;
        int left = 0;
        if (center && !mRowSpace.isEmpty()) {
            left = (r - l - mRowSpace.get(0)) / 2;
        }
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }

            final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) childView.getLayoutParams();
            final int childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            final int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            left += childWidth;
            // Same break rule as onMeasure, so row k matches mRowSpace[k]; centering adds 30 and
            // 90 pixels in the 300-pixel example.
            if (left > r - l) {
                mTotalRow++;
                left = childWidth;
                if (center && mTotalRow < mRowSpace.size()) {
                    left += (r - l - mRowSpace.get(mTotalRow)) / 2;
                }
            }
            // left is the right edge of the child just counted, and rows are stacked by each
            // child's own height.
            childView.
                    layout(left + lp.leftMargin - childWidth, lp.topMargin + mTotalRow * childHeight,
                            left - lp.rightMargin, childHeight + mTotalRow * childHeight - lp.bottomMargin);
        }
    }
}
