/*
 * Connects the activity to its layout: the constructor looks up the contract WebView into the
 * target's field and routes clicks on the submit button through a debouncing listener to btnClick.
 * unbind clears both references and the listener, so the views no longer call into the activity.
 */
package com.belrotia.androidshenzan.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class HomeShopKeeperShowContractActivity_ViewBinding<T extends HomeShopKeeperShowContractActivity> implements Unbinder {
  protected T target;

  private View contractBtnView;

  @UiThread
  public HomeShopKeeperShowContractActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.contractWebView = Utils.findRequiredViewAsType(source, R.id.home_shopkeeper_show_contract_webview, "field 'contractWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.home_shopkeeper_show_contract_btn, "method 'btnClick'");
    contractBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contractWebView = null;

    contractBtnView.setOnClickListener(null);
    contractBtnView = null;

    this.target = null;
  }
}
