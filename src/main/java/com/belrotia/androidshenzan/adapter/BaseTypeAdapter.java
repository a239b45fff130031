/*
 * Base ListView adapter that delegates row creation to BaseHolder objects from getHolder and binds
 * each item through holder.setData, so every item must be a BaseAdapterData. A new row gets a
 * holder for its position plus the view that holder builds, and a recycled row reads its holder
 * back from the view's tag.
 */
package com.belrotia.androidshenzan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrotia.androidshenzan.adapter.adapterBean.BaseAdapterData;
import com.belrotia.androidshenzan.adapter.holder.BaseHolder;

/**
 * Listview 接受BaseAdapterData 的 Adapter 通过实现getHolder 初始化 holder
 */
public abstract class BaseTypeAdapter extends BaseAdapter {
    protected final Activity activity;
    protected final LayoutInflater mLa;

    public BaseTypeAdapter(Activity activity) {
        this.activity = activity;
        mLa = activity.getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        BaseHolder holder;
        if (convertView == null) {
            holder = getHolder(position);
            if (holder != null) {
                v = holder.getView(mLa, parent);
            } else {
                // Without a holder a blank View is returned and no data is bound. If that view is
                // recycled, its tag yields a null holder, so it stays blank.
                v = new View(activity);
            }
        } else {
            v = convertView;
            holder = (BaseHolder) v.getTag();
        }
        if (holder != null && getItem(position) != null) {
            holder.setData((BaseAdapterData) getItem(position));
        }
        return v;
    }

    public abstract BaseHolder getHolder(int type);
}
