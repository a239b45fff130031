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
 * Butter Knife binding for SZanMatterFragment. It fills szanMatterList on construction and nulls
 * it on unbind.
 */
public class SZanMatterFragment_ViewBinding implements Unbinder {
  private SZanMatterFragment target;

  @UiThread
  public SZanMatterFragment_ViewBinding(SZanMatterFragment target, View source) {
    this.target = target;

    // Throws, naming szanMatterList, if szan_matter_list_view is missing from source or is not a
    // RecyclerView.
    target.szanMatterList = Utils.findRequiredViewAsType(source, R.id.szan_matter_list_view, "field 'szanMatterList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SZanMatterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the field, so unbinding twice trips the null check above.
    this.target = null;

    target.szanMatterList = null;
  }
}
