// Generated code from Butter Knife. Do not modify!
package com.belrotia.androidshenzan.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.widgets.view.ImgView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires three views of a GuideActivity from a source view and clears them again on unbind.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // With no source given, views are looked up under the activity window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is absent or the view
    // has another class, so a layout change surfaces here at bind time rather than later.
    target.provide_text = Utils.findRequiredViewAsType(source, R.id.provide_text, "field 'provide_text'", TextView.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.guide_activity_count_down, "field 'countDown'", TextView.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.guide_activity_topimg, "field 'topImg'", ImgView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.provide_text = null;
    target.countDown = null;
    target.topImg = null;
  }
}
