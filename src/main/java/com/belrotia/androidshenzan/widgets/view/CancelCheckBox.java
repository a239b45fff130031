/*
 * A check box that the user can only uncheck: a click goes through only while it is checked, and
 * unchecking also disables it, so only setChecked(true) can check it again.
 */
package com.belrotia.androidshenzan.widgets.view;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

public class CancelCheckBox extends AppCompatCheckBox {
    public CancelCheckBox(Context context) {
        super(context);
    }

    public CancelCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CancelCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean b) {
        super.setChecked(b);
        // Enabled and clickable follow each new checked state.
        setEnabled(b);
        setClickable(b);
    }

    @Override
    public boolean performClick() {
        if (isChecked()){
            super.performClick();
            return true;
        }
        return false;
    }
}
