/*
 * A TabLayout that, on its first draw, reaches the private tab strip through reflection and makes
 * each tab share the width equally with side margins, narrowing the space each tab, and its
 * indicator, occupies.
 */
package com.belrotia.androidshenzan.widgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.belrotia.androidshenzan.util.LogUtil;

import java.lang.reflect.Field;

public class TabLayoutLine extends TabLayout {
    /**
     * Set before the reflection attempt, so a failed lookup is not retried on later draws.
     */
    boolean set;

    public TabLayoutLine(Context context) {
        super(context);
    }

    public TabLayoutLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayoutLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIndicator() {
        set = true;
        LinearLayout mTabStrip = null;
        try {
            Field mTabStripField = TabLayout.class.getDeclaredField("mTabStrip");
            mTabStripField.setAccessible(true);
            // If the field is absent or not a LinearLayout, the exception is logged and mTabStrip
            // stays null, so the method returns without changes.
            mTabStrip = (LinearLayout) mTabStripField.get(this);
        } catch (Exception e) {
            LogUtil.d("", e);
        }
        if (mTabStrip == null) {
            return;
        }

        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tabView = mTabStrip.getChildAt(i);

            //set padding to 0 for wider indicators
            tabView.setPadding(0, 0, 0, 0);

            // Read from the current layout; draw runs after layout, so tabs have real widths here.
            int wtTab = tabView.getWidth();

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            //  指示器 单边缩进为 tabView 宽度的四分之一
            params.leftMargin = params.rightMargin = wtTab / 4;

            tabView.setLayoutParams(params);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!set) {
            // Done during draw so tab widths are known; the new layout params request another
            // layout pass.
            setIndicator();
        }
        super.draw(canvas);
    }
}
