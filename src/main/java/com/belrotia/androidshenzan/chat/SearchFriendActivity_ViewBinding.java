// Generated code from Butter Knife. Do not modify!
package com.belrotia.androidshenzan.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belrotia.androidshenzan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the EditText with id search into the activity's mSearch field and clears that field again
 * on unbind.
 */
public class SearchFriendActivity_ViewBinding implements Unbinder {
  private SearchFriendActivity target;

  @UiThread
  public SearchFriendActivity_ViewBinding(SearchFriendActivity target) {
    // The one-argument form searches the activity's window decor view for the bound view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFriendActivity_ViewBinding(SearchFriendActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not an EditText; the quoted field name
    // appears in that error.
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFriendActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
  }
}
