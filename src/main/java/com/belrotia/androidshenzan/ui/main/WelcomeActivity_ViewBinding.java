/*
 * Wires the four views of the welcome layout into the activity's fields by id when constructed,
 * and clears them again on unbind. The description strings name the field in the error raised when
 * a required view is missing or of the wrong type.
 */
package com.belrotia.androidshenzan.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.widgets.view.ImgView;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WelcomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.countDown = Utils.findRequiredViewAsType(source, R.id.guide_activity_count_down, "field 'countDown'", TextView.class);
    target.mClose = Utils.findRequiredView(source, R.id.close, "field 'mClose'");
    target.provide_text = Utils.findRequiredViewAsType(source, R.id.provide_text, "field 'provide_text'", TextView.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.guide_activity_topimg, "field 'topImg'", ImgView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.countDown = null;
    target.mClose = null;
    target.provide_text = null;
    target.topImg = null;

    this.target = null;
  }
}
