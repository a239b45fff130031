/*
 * Generic list adapter that inflates one layout per row and hands each item, plus a set of
 * looked-up views, to an InitInterface for binding. Holder finds the views by the given ids once
 * per inflated row and keeps itself in the row's tag. Without a binder, SimplifyTextView writes
 * the item's string form into the first view, which suits the single-id constructor.
 */
package com.belrotia.androidshenzan.adapter;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotia.androidshenzan.util.LogUtil;

import java.util.List;

public class SimplifyAdapter<T> extends BaseAdapter {
    private int resource;
    private List<T> list;
    private LayoutInflater la;
    private SimplifyAdapter.InitInterface<T> initInterface;
    private int[] holderRes;

    public SimplifyAdapter(Activity activity, @LayoutRes int resource, List<T> list, @IdRes int[] holderRes, InitInterface<T> initInterface) {
        init(activity, resource, list, holderRes, initInterface);
    }

    private void init(Activity activity, @LayoutRes int resource, List<T> list, @IdRes int[] holderRes, InitInterface<T> initInterface) {
        la = activity.getLayoutInflater();
        this.resource = resource;
        this.list = list;
        // A null binder falls back to SimplifyTextView, so the second constructor needs only a
        // layout and one TextView id.
        if (initInterface != null) {
            this.initInterface = initInterface;
        } else {
            this.initInterface = new SimplifyAdapter.SimplifyTextView<>();
        }
        this.holderRes = holderRes;

    }

    public SimplifyAdapter(Activity activity, @LayoutRes int resource, List<T> list, @IdRes int holderRes) {
        init(activity, resource, list, new int[]{holderRes}, null);
    }


    @Override
    public int getCount() {
        // The count comes from AdapterUtils.getListSize rather than from the list directly.
        return AdapterUtils.getListSize(list);
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            view = la.inflate(resource, viewGroup, false);
            // The Holder constructor tags the row with itself, which the else branch relies on
            // when the row comes back for reuse.
            holder = new Holder(view, holderRes);
        } else {
            holder = (Holder) view.getTag();
        }
        // With no ids the Holder has no views, so the binder gets the whole row as its single view
        // instead. With the single-id constructor the array holds that one id's view.
        if (holder != null && holder.views != null) {
            initInterface.init(list.get(i), holder.views);
        } else {
            initInterface.init(list.get(i), new View[]{view});
        }
        return view;
    }

    class Holder {
        View[] views;

        public Holder(View convertView, int[] holderRes) {
            // views stays null when no ids are given
            if (holderRes != null && holderRes.length > 0) {
                views = new View[holderRes.length];
                for (int i = 0; i < holderRes.length; i++) {
                    views[i] = convertView.findViewById(holderRes[i]);
                }
            }
            convertView.setTag(this);
        }
    }

    /**
     * Binds item t into the views, which come in the same order as the ids passed in holderRes.
     */
    public interface InitInterface<T> {
        void init(T t, View[] view);
    }

    public static class SimplifyTextView<T> implements InitInterface<T> {

        @Override
        public void init(T t, View[] view) {
            // Only a TextView first view is filled, and String.valueOf makes a null item show as
            // "null". Otherwise an error is logged and nothing is set.
            if (view != null && view.length > 0 && view[0] instanceof TextView) {
                ((TextView) view[0]).setText(String.valueOf(t));
            } else {
                LogUtil.e("初始化错误：" + view + t);
            }
        }

    }
}
