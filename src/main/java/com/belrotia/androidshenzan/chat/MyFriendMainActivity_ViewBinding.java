/*
 * Attaches debounced click listeners to add_friend and new_friend in a MyFriendMainActivity
 * layout, calling toAddFriend and toNewFriend, and keeps both views so unbind can detach them. It
 * assigns no fields on the target, which finds its own views. unbind succeeds once; later calls
 * throw IllegalStateException because target has already been cleared.
 */
package com.belrotia.androidshenzan.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class MyFriendMainActivity_ViewBinding<T extends MyFriendMainActivity> implements Unbinder {
  protected T target;

  private View view2131558607;

  private View view2131558608;

  @UiThread
  public MyFriendMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_friend, "method 'toAddFriend'");
    view2131558607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.new_friend, "method 'toNewFriend'");
    view2131558608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNewFriend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a non-null value means the bindings are still
    // live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131558607.setOnClickListener(null);
    view2131558607 = null;
    view2131558608.setOnClickListener(null);
    view2131558608 = null;

    this.target = null;
  }
}
