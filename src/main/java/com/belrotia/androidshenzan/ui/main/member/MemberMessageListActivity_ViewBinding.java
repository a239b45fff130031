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
 * Binds msgRecyclerList of MemberMessageListActivity and clears it on unbind; target is kept only
 * so unbind can clear the field and spot a second call.
 */
public class MemberMessageListActivity_ViewBinding implements Unbinder {
  private MemberMessageListActivity target;

  @UiThread
  public MemberMessageListActivity_ViewBinding(MemberMessageListActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberMessageListActivity_ViewBinding(MemberMessageListActivity target, View source) {
    this.target = target;

    // Throws if the recycler id is missing under source or the view is not a RecyclerView.
    target.msgRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'msgRecyclerList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberMessageListActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgRecyclerList = null;
  }
}
