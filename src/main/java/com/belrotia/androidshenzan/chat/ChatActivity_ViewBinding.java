/*
 * Binds a ChatActivity to its layout: it looks up the say EditText and the ok view, stores ok both
 * in the target's mOk and in view2131558606, and sends ok's debounced clicks to send. unbind
 * clears both fields and the listener and can succeed once; a second call throws
 * IllegalStateException.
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

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  private View view2131558606;

  @UiThread
  public ChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSay = Utils.findRequiredViewAsType(source, R.id.say, "field 'mSay'", EditText.class);
    // One view serves as both field mOk and click target, so the label names both for the failure
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ok, "field 'mOk' and method 'send'");
    target.mOk = view;
    view2131558606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSay = null;
    target.mOk = null;

    view2131558606.setOnClickListener(null);
    view2131558606 = null;

    this.target = null;
  }
}
