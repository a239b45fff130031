/*
 * Base grid holder that finds the grid title and grid view in its layout; binding data is left to
 * subclasses.
 */
package com.belrotia.androidshenzan.adapter.holder;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;

public abstract class GridBaseHolderNew<D, C> extends BaseHolder<D, C> {
    protected TextView mGridTitle;
    protected GridView mGridView;

    @Override
    public void initView(View v) {
        mGridTitle = (TextView) v.findViewById(R.id.grid_title);
        mGridView = (GridView) v.findViewById(R.id.grid_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_grid_new;
    }
}
