// Generated code from Butter Knife. Do not modify!
package com.belrotia.androidshenzan.ui.main.home;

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
 * Fills the target's specialView with the WebView with id home_special_webview, and unbind clears
 * it again.
 */
public class HomeSpecialActivity_ViewBinding implements Unbinder {
  private HomeSpecialActivity target;

  @UiThread
  public HomeSpecialActivity_ViewBinding(HomeSpecialActivity target) {
    // Searches from the decor view, which means the activity's layout has to be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSpecialActivity_ViewBinding(HomeSpecialActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a WebView, naming specialView in the error.
    target.specialView = Utils.findRequiredViewAsType(source, R.id.home_special_webview, "field 'specialView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSpecialActivity target = this.target;
    // Guards against double unbinding: the first call nulls target, and any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specialView = null;
  }
}
