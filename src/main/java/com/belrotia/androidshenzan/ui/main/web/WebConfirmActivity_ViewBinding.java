/*
 * Binds the confirm Button into WebConfirmActivity.mConfirm on top of the WebActivity bindings,
 * and routes its clicks through a debouncing listener to Confirm. unbind undoes this after the
 * base unbinding.
 */
package com.belrotia.androidshenzan.ui.main.web;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class WebConfirmActivity_ViewBinding<T extends WebConfirmActivity> extends WebActivity_ViewBinding<T> {
  private View confirmView;

  @UiThread
  public WebConfirmActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Fails instead of returning null when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'Confirm'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Confirm();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mConfirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
