// Generated code from Butter Knife. Do not modify!
package com.belrotia.androidshenzan.ui.main.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belrotia.androidshenzan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds gift_recycler of MemberMyGiftActivity and clears it on unbind; target stays set only until
 * unbind, which relies on it to detect a repeat call.
 */
public class MemberMyGiftActivity_ViewBinding implements Unbinder {
  private MemberMyGiftActivity target;

  @UiThread
  public MemberMyGiftActivity_ViewBinding(MemberMyGiftActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberMyGiftActivity_ViewBinding(MemberMyGiftActivity target, View source) {
    this.target = target;

    // Throws if member_gift_recyview is missing or is not a RecyclerView.
    target.gift_recycler = Utils.findRequiredViewAsType(source, R.id.member_gift_recyview, "field 'gift_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberMyGiftActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gift_recycler = null;
  }
}
