/*
 * Connects `SettingsActivity`'s two `@OnClick` methods to their views. The constructor finds each
 * view and keeps it in a field. It then installs a `DebouncingOnClickListener` that calls the
 * activity method. `unbind` removes both listeners, drops the views and `target`, and throws if it
 * is called twice.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  protected T target;

  /**
   * The views are kept so that `unbind` can detach their listeners.
   */
  private View view2131559182;
  private View view2131559178;

  @UiThread
  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.settings_modifity_btn_layout, "method 'modifyPswClick'");
    view2131559182 = view;
    // `DebouncingOnClickListener` ignores a click that comes right after another one, so a fast
    // double tap opens the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.modifyPswClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_addr_btn_layout, "method 'addrBtnClick'");
    view2131559178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addrBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listener also drops its reference to `target`, so the activity can be released
    // after unbinding.
    view2131559182.setOnClickListener(null);
    view2131559182 = null;
    view2131559178.setOnClickListener(null);
    view2131559178 = null;

    this.target = null;
  }
}
