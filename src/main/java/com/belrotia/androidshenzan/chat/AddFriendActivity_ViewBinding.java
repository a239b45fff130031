/*
 * Connects an AddFriendActivity to its layout: the constructor looks up the search EditText into
 * the target and keeps the my_code and my_scan views, giving each a debouncing click listener that
 * calls toAddFriend or toScanFriend. unbind reverses this by clearing the target's field, the
 * listeners and the stored views. It can succeed once, because a second call finds target already
 * null and throws IllegalStateException.
 */
package com.belrotia.androidshenzan.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class AddFriendActivity_ViewBinding<T extends AddFriendActivity> implements Unbinder {
  protected T target;

  private View view2131558601;

  private View view2131558603;

  @UiThread
  public AddFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail when the id is missing from source or has another type; the
    // quoted string names the member in that failure.
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.my_code, "method 'toAddFriend'");
    view2131558601 = view;
    // DebouncingOnClickListener swallows rapid repeat clicks, so a quick double tap starts the
    // QR-code screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_scan, "method 'toScanFriend'");
    view2131558603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toScanFriend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already released, since the last step of unbind sets it to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearch = null;

    view2131558601.setOnClickListener(null);
    view2131558601 = null;
    view2131558603.setOnClickListener(null);
    view2131558603 = null;

    this.target = null;
  }
}
