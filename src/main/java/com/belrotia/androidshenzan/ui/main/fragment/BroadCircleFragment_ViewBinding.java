/*
 * Connects three BroadCircleFragment view fields to views in the inflated layout by resource id,
 * and clears them again on unbind.
 */
package com.belrotia.androidshenzan.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class BroadCircleFragment_ViewBinding<T extends BroadCircleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BroadCircleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws, with the quoted field name in its message, when the id is
    // missing from the layout or the view has the wrong type.
    target.mallListView = Utils.findRequiredViewAsType(source, R.id.home_integral_mall_listview, "field 'mallListView'", RecyclerView.class);
    target.noFindEmpty = Utils.findRequiredView(source, R.id.no_find_empty, "field 'noFindEmpty'");
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.none_title, "field 'textEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mallListView = null;
    target.noFindEmpty = null;
    target.textEmpty = null;

    // Dropping target lets the fragment be released even while this binder object is still
    // referenced.
    this.target = null;
  }
}
