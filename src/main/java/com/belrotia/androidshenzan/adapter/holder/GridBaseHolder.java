/*
 * Grid holder built on GridBaseHolderNew that adds a "more" view and wires it through
 * getMoreOnClickListener.
 */
package com.belrotia.androidshenzan.adapter.holder;

import android.view.View;

import com.belrotia.androidshenzan.R;

public abstract class GridBaseHolder<D,C> extends GridBaseHolderNew<D,C>{
    protected View mGridMore;

    @Override
    public void initView(View v) {
        super.initView(v);
        mGridMore=v.findViewById(R.id.grid_more);
    }

    @Override
    public void setClick(C click) {
        // The default null listener clears any listener on the "more" view; the layout must
        // contain grid_more.
        mGridMore.setOnClickListener(getMoreOnClickListener(click));
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_grid;
    }
    /**
     * Override this to give "more" a listener built from the click object.
     */
    public View.OnClickListener getMoreOnClickListener(C click) {
        return null;
    }
}
