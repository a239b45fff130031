// Generated code from Butter Knife. Do not modify!
package com.belrotia.androidshenzan.ui.main.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belrotia.androidshenzan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the one field mGuideListView of MemberGuideActivity and clears it on unbind; target stays
 * set until then, which lets unbind detect a second call.
 */
public class MemberGuideActivity_ViewBinding implements Unbinder {
  private MemberGuideActivity target;

  @UiThread
  public MemberGuideActivity_ViewBinding(MemberGuideActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberGuideActivity_ViewBinding(MemberGuideActivity target, View source) {
    this.target = target;

    // Throws if guide_expandable is missing under source or is not an ExpandableListView.
    target.mGuideListView = Utils.findRequiredViewAsType(source, R.id.guide_expandable, "field 'mGuideListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberGuideActivity target = this.target;
    // A repeated unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideListView = null;
  }
}
