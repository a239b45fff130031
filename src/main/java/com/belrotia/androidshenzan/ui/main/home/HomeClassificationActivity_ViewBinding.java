/*
 * Connects HomeClassificationActivity's view field and click handler to a view tree. The
 * constructor finds the list by id as a RecyclerView and puts a debouncing click listener on the
 * "all" layout that calls allClick. unbind clears the field, detaches the listener and drops the
 * target, and a second call throws IllegalStateException.
 */
package com.belrotia.androidshenzan.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class HomeClassificationActivity_ViewBinding<T extends HomeClassificationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener from the same view it was attached to.
   */
  private View view2131558906;

  @UiThread
  public HomeClassificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.classiListView = Utils.findRequiredViewAsType(source, R.id.home_classificaiton_listview, "field 'classiListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.home_classification_all_layout, "method 'allClick'");
    view2131558906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.classiListView = null;

    view2131558906.setOnClickListener(null);
    view2131558906 = null;

    this.target = null;
  }
}
