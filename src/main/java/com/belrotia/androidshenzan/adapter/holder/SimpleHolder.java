/*
 * Inflates the holder's layout, lets the subclass find its views, and tags the row with the holder
 * so it can be got back from the view.
 */
package com.belrotia.androidshenzan.adapter.holder;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class SimpleHolder<D> implements SimpleHolderInterface<D> {

    protected Activity activity;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView(View v);

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        // The inflater must come from an Activity context; the activity is stored before initView
        // so subclasses can use it there.
        activity = (Activity) inflater.getContext();
        View convertView = inflater.inflate(getLayoutId(), parent, false);
        initView(convertView);
        // The tag lets an adapter take the holder back from a recycled row.
        convertView.setTag(this);
        return convertView;
    }



}
