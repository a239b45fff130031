/*
 * Binds the WiFi list and start button to FoundShareWifiActivity and sends button clicks to
 * startClick. unbind reverses all of it and may only be called once.
 */
package com.belrotia.androidshenzan.ui.main.found;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class FoundShareWifiActivity_ViewBinding<T extends FoundShareWifiActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View startBtnView;

  @UiThread
  public FoundShareWifiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.wifiListView = Utils.findRequiredViewAsType(source, R.id.found_share_wifi_list_view, "field 'wifiListView'", RecyclerView.class);
    View view;
    // Found once and reused both for the startBtn field and for the click listener.
    view = Utils.findRequiredView(source, R.id.found_share_wifi_start, "field 'startBtn' and method 'startClick'");
    target.startBtn = Utils.castView(view, R.id.found_share_wifi_start, "field 'startBtn'", Button.class);
    startBtnView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on a previous one, so rapid
    // taps do not switch GPS several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.wifiListView = null;
    target.startBtn = null;


    // The listener is removed before the view reference is dropped, so the view no longer points
    // back at the activity.
    startBtnView.setOnClickListener(null);
    startBtnView = null;


    this.target = null;
  }
}
