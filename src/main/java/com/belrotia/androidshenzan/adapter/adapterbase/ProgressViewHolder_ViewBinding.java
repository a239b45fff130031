/*
 * Fills ProgressViewHolder's three view fields from the row view, and clears them again later. The
 * constructor looks up each id in the source view and casts it to the field's type. unbind nulls
 * the fields and drops the target, so it may run only once per binding.
 */
package com.belrotia.androidshenzan.adapter.adapterbase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class ProgressViewHolder_ViewBinding<T extends ProgressViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProgressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the given text, if the id is missing or the view has
    // a different type.
    target.mPbLoad = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPbLoad'", ProgressBar.class);
    target.mTvLoadText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'mTvLoadText'", TextView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mLoadLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPbLoad = null;
    target.mTvLoadText = null;
    target.mLoadLayout = null;

    this.target = null;
  }
}
