/*
 * Base holder for a titled bar. It looks up the title, an optional "more" view and a bottom line
 * in the row, and sends taps on "more" to moreClick. The click type is fixed to Object.
 */
package com.belrotia.androidshenzan.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;

public abstract class BaseBarHolder<T> extends BaseHolder<T, Object> {
    protected TextView mTitle;
    protected View     mBottomLine;
    protected View     mMore;

    @Override
    public void initView(View v) {
        mTitle = (TextView) v.findViewById(R.id.title);
        mMore = v.findViewById(R.id.more);
        mBottomLine = v.findViewById(R.id.line_v);

        // The layout need not contain "more"; without it no listener is set.
        if (mMore != null) {
            mMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreClick(v);
                }
            });
        }
    }

    /**
     * Empty by default; subclasses override it to react to "more".
     */
    public void moreClick(View v) {
    }
}
