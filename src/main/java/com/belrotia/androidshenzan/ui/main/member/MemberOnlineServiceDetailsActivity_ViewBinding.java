// Generated code from Butter Knife. Do not modify!
package com.belrotia.androidshenzan.ui.main.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belrotia.androidshenzan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds serviceWeb of MemberOnlineServiceDetailsActivity and clears that field again on unbind; no
 * listeners are involved.
 */
public class MemberOnlineServiceDetailsActivity_ViewBinding implements Unbinder {
  private MemberOnlineServiceDetailsActivity target;

  @UiThread
  public MemberOnlineServiceDetailsActivity_ViewBinding(MemberOnlineServiceDetailsActivity target) {
    // The decor view is the root searched, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberOnlineServiceDetailsActivity_ViewBinding(MemberOnlineServiceDetailsActivity target,
      View source) {
    this.target = target;

    // Throws if member_online_service_web is missing under source or is not a WebView, so the
    // field is never left null after binding.
    target.serviceWeb = Utils.findRequiredViewAsType(source, R.id.member_online_service_web, "field 'serviceWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberOnlineServiceDetailsActivity target = this.target;
    // Unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field reference is cleared; the WebView itself is left untouched.
    target.serviceWeb = null;
  }
}
