// Generated code from Butter Knife. Do not modify!
package com.belrotia.androidshenzan.ui.main.goods.fragment;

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
 * Butter Knife binding for MyMatterFragment. The constructor sets myMatterList from the given
 * view, and unbind clears it.
 */
public class MyMatterFragment_ViewBinding implements Unbinder {
  private MyMatterFragment target;

  @UiThread
  public MyMatterFragment_ViewBinding(MyMatterFragment target, View source) {
    this.target = target;

    // Fails with the quoted field name when my_matter_list_view is absent or is not a
    // RecyclerView.
    target.myMatterList = Utils.findRequiredViewAsType(source, R.id.my_matter_list_view, "field 'myMatterList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMatterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first means a repeated unbind finds null and throws.
    this.target = null;

    target.myMatterList = null;
  }
}
