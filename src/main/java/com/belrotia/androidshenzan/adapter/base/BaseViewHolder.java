/*
 * Item holder used in BaseLoadMoreAdapter's convert: each helper fetches a child through the
 * cached getView and casts it to the widget type it needs, so an id must name a view of that type
 * inside this row.
 */
package com.belrotia.androidshenzan.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belrotia.androidshenzan.widgets.AmountView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Item holder of BaseLoadMoreAdapter: finds the row's views by id once and keeps them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        // An id with no matching view under itemView stays null, and the helpers below then fail
        // when they use it.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    /**
     * The view must be a TextView or subclass; any other type throws ClassCastException at the
     * cast.
     */
    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setImageUrl(int viewId, String url) {
        ((SimpleDraweeView) getView(viewId)).setImageURI(url);
    }

    public void setVisible(int viewId, boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    /**
     * Both this and the checked-change helper require a CompoundButton such as a CheckBox or
     * RadioButton.
     */
    public void setChecked(int viewId, boolean checked) {
        ((CompoundButton) getView(viewId)).setChecked(checked);
    }

    public void setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        ((CompoundButton) getView(viewId)).setOnCheckedChangeListener(listener);
    }

    public void setGoodsStorage(int viewId, int goodsStorage, int amount) {
        // Sets the stock limit first and the amount second on the same AmountView.
        AmountView amountView = (AmountView) getView(viewId);
        amountView.setGoods_storage(goodsStorage);
        amountView.setAmount(amount);
    }

    public void setOnAmountChangeListener(int viewId, AmountView.OnAmountChangeListener listener) {
        ((AmountView) getView(viewId)).setOnAmountChangeListener(listener);
    }
}
