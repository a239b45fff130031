/*
 * Binds a SayHiActivity to its layout: it fills the target's mSay with the say EditText and gives
 * the ok view a debounced listener that calls toAddFriend, keeping that view in view2131558606.
 * unbind clears mSay, removes the listener and drops the stored view. It can run once, and a
 * second call throws IllegalStateException.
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

public class SayHiActivity_ViewBinding<T extends SayHiActivity> implements Unbinder {
  protected T target;

  private View view2131558606;

  @UiThread
  public SayHiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSay = Utils.findRequiredViewAsType(source, R.id.say, "field 'mSay'", EditText.class);
    // ok is bound only as a click target, so no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.ok, "method 'toAddFriend'");
    view2131558606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddFriend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSay = null;

    view2131558606.setOnClickListener(null);
    view2131558606 = null;

    this.target = null;
  }
}
